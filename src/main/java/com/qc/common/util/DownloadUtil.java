package com.qc.common.util;

import com.alibaba.fastjson.JSON;
import com.qc.common.en.data.Data;
import com.qc.common.ui.view.DownloadView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import top.dalnetra.common.model.ChapterInfo;
import top.dalnetra.common.model.Content;
import top.dalnetra.common.model.EntityInfo;
import top.dalnetra.common.model.Source;
import top.dalnetra.common.self.ThreadPool;
import top.dalnetra.common.util.NetUtil;

/**
 * The chapter downloads and their cache: {@code <root>/<source id>/<entity title>} (the info path) holds
 * the entity info as info.json and a folder per chapter id (the chapter path), which holds the content
 * list as list.json and each content item as a file named by its number.
 */
public class DownloadUtil {
    private static final String INFO = "info.json";
    private static final String LIST = "list.json";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * Shared set of chapter paths, reachable from the nested task classes through getChapterPathSet(); a
     * HashSet is not synchronized, so access from several threads needs outside locking.
     */
    private static final Set<String> CHAPTER_PATH_SET = new HashSet<>();

    private static DownloadView downloadView;

    /**
     * Accessors let the nested callback and task classes read these private static fields.
     */
    static DownloadView getDownloadView() {
        return downloadView;
    }

    static Set getChapterPathSet() {
        return CHAPTER_PATH_SET;
    }

    public static void setDownloadView(DownloadView downloadView) {
        DownloadUtil.downloadView = downloadView;
    }

    public static long getFileSize(String path) {
        return FileUtil.getFileLength(new File(path));
    }

    // ==================【获取缓存信息相关】==================
    // 获取缓存信息
    public static EntityInfo getCacheInfo(EntityInfo entityInfo) {
        return getCacheInfo(getInfoPath(entityInfo));
    }

    // 获取缓存信息
    public static EntityInfo getCacheInfo(String infoPath) {
        String text = FileUtil.readFile(new File(infoPath, INFO));
        return text == null ? null : JSON.parseObject(text, EntityInfo.class);
    }

    // 获取缓存信息
    public static EntityInfo getCacheInfoWithChapterPath(String chapterPath) {
        return getCacheInfo(new File(chapterPath).getParent());
    }

    // 获取缓存信息的文本描述
    public static String getCacheInfoText(EntityInfo entityInfo) {
        return JSON.toJSONString(entityInfo);
    }

    // ==================【保存缓存信息相关】==================
    // 保存缓存信息
    public static void setCacheInfo(EntityInfo entityInfo) {
        FileUtil.writeFile(getCacheInfoText(entityInfo), new File(getInfoPath(entityInfo), INFO));
    }

    // ==================【获取缓存内容列表相关】==================
    // 获取缓存内容列表（当前章节）
    public static List<Content> getCacheContentList(EntityInfo entityInfo) {
        return getCacheContentList(getChapterPath(entityInfo, entityInfo.getCurChapterId()));
    }

    // 获取缓存内容列表
    public static List<Content> getCacheContentList(String chapterPath) {
        String text = FileUtil.readFile(new File(chapterPath, LIST));
        return text == null ? new ArrayList<>() : JSON.parseArray(text, Content.class);
    }

    // ==================【保存缓存内容列表相关】==================
    // 保存缓存内容列表
    // The chapter is the one the contents name, else the current one.
    public static void setCacheContentList(EntityInfo entityInfo, List<Content> contentList) {
        int id = contentList.isEmpty() ? entityInfo.getCurChapterId() : contentList.get(0).getChapterId();
        FileUtil.writeFile(JSON.toJSONString(contentList), new File(getChapterPath(entityInfo, id), LIST));
    }

    // ==================【下载执行相关】==================
    // 下载章节列表
    // A chapter whose content list is cached gets its missing files; any other asks its source first.
    public static void downloadChapterList(EntityInfo entityInfo, List<ChapterInfo> chapterInfoList) {
        Source source = SourceUtil.getSource(entityInfo.getSourceId());
        String infoPath = getInfoPath(entityInfo);
        for (ChapterInfo chapterInfo : chapterInfoList) {
            String chapterPath = getChapterPath(infoPath, chapterInfo.getId());
            synchronized (CHAPTER_PATH_SET) {
                CHAPTER_PATH_SET.add(chapterPath);
            }
            List<Content> contentList = getCacheContentList(chapterPath);
            if (contentList.isEmpty()) {
                NetUtil.enqueue(source.getContentRequest(chapterInfo.getUrl()),
                        new ChapterContentCallback(source, "content", chapterPath, chapterInfo, entityInfo, infoPath, source));
            } else {
                ThreadPool.execute(new ChapterDownloadTask(chapterPath, contentList, infoPath, source, entityInfo, chapterPath));
            }
        }
    }

    /**
     * Saves each content item not yet on disk: a url is downloaded with the source's image headers,
     * a text is written. Stops when the task is interrupted.
     */
    static void downloadContentList(String chapterPath, List<Content> contentList, Source source) {
        for (Content content : contentList) {
            if (Thread.currentThread().isInterrupted()) {
                return;
            }
            File file = new File(getContentPathName(chapterPath, content));
            if (file.length() == 0) {
                if (content.getUrl() != null) {
                    downloadFile(content.getUrl(), file.getPath(), source.getImageHeaders());
                } else {
                    FileUtil.writeFile(content.getContent(), file);
                }
            }
            if (downloadView != null) {
                downloadView.updateData(System.currentTimeMillis());
            }
        }
    }

    // 直接下载文本
    public static boolean downloadFile(String text, String filePath) {
        return downloadFile(text, filePath, null);
    }

    // 直接下载文本
    public static boolean downloadFile(String text, String filePath, Map<String, String> headerMap) {
        Request.Builder builder = new Request.Builder().url(text);
        if (headerMap != null) {
            builder.headers(Headers.of(headerMap));
        }
        try (Response response = CLIENT.newCall(builder.build()).execute()) {
            return response.isSuccessful() && FileUtil.updateFile(response.body().byteStream(), new File(filePath));
        } catch (IOException | IllegalArgumentException e) {
            return false;
        }
    }

    // 检测是否存在此章节的内容文本
    public static boolean existContentFile(EntityInfo entityInfo, ChapterInfo chapterInfo) {
        return new File(getChapterPath(entityInfo, chapterInfo.getId()), LIST).exists();
    }

    /**
     * Reports whether the path is in CHAPTER_PATH_SET.
     */
    public static boolean containsChapterPath(String chapterPath) {
        synchronized (CHAPTER_PATH_SET) {
            return CHAPTER_PATH_SET.contains(chapterPath);
        }
    }

    // ==================【文件路径相关】==================
    // 获取缓存信息的文件路径
    public static String getInfoPath(EntityInfo entityInfo) {
        return Data.getDownloadPath()[0] + "/" + entityInfo.getSourceId() + "/"
                + String.valueOf(entityInfo.getTitle()).replace('/', '_');
    }

    // 获取章节信息的文件路径
    public static String getChapterPath(EntityInfo entityInfo, int id) {
        return getChapterPath(getInfoPath(entityInfo), id);
    }

    /**
     * Overload that takes the info file path instead of the entity.
     */
    public static String getChapterPath(String infoPath, int id) {
        return infoPath + "/" + id;
    }

    // 获取内容文件的名称
    public static String getContentPathName(String chapterPath, int contentId) {
        return chapterPath + "/" + contentId;
    }

    /**
     * Overload that takes the Content object instead of its id.
     */
    public static String getContentPathName(String chapterPath, Content content) {
        return getContentPathName(chapterPath, content.getCur());
    }

    // ==================【获取下载信息相关】==================
    // 获取下载信息列表：每个缓存的实体，按标题分组
    public static Map<String, List<EntityInfo>> getDownloadInfoList() {
        Map<String, List<EntityInfo>> map = new LinkedHashMap<>();
        File[] sourceDirs = new File(Data.getDownloadPath()[0]).listFiles();
        for (int i = 0; sourceDirs != null && i < sourceDirs.length; i++) {
            File[] infoDirs = sourceDirs[i].listFiles();
            for (int j = 0; infoDirs != null && j < infoDirs.length; j++) {
                EntityInfo info = getCacheInfo(infoDirs[j].getPath());
                if (info != null) {
                    map.computeIfAbsent(info.getTitle(), k -> new ArrayList<>()).add(info);
                }
            }
        }
        return map;
    }

    /**
     * Builds the JSON text of the cached content list for the given total size: the current
     * chapter's items 0 to size - 1, each at its file's path.
     */
    public static String getCacheContentListJson(EntityInfo entityInfo, int totalContentSize) {
        String chapterPath = getChapterPath(entityInfo, entityInfo.getCurChapterId());
        List<Content> contentList = new ArrayList<>();
        for (int i = 0; i < totalContentSize; i++) {
            Content content = new Content(entityInfo.getCurChapterId(), null);
            content.setCur(i);
            content.setUrl(getContentPathName(chapterPath, i));
            contentList.add(content);
        }
        return JSON.toJSONString(contentList);
    }
}

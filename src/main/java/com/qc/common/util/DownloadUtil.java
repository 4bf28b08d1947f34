package com.qc.common.util;

import com.qc.common.ui.view.DownloadView;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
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

public class DownloadUtil {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * Shared set of chapter paths, reachable from the nested task classes through access$100; a
     * HashSet is not synchronized, so access from several threads needs outside locking.
     */
    private static final Set<String> CHAPTER_PATH_SET = new HashSet<>();

    private static DownloadView downloadView;

    /**
     * Accessors let the nested callback and task classes read these private static fields.
     */
    static DownloadView access$000() {
        return downloadView;
    }

    static Set access$100() {
        return CHAPTER_PATH_SET;
    }

    public static native void setDownloadView(DownloadView downloadView);

    public static native long getFileSize(String path);

    // ==================【获取缓存信息相关】==================
    // 获取缓存信息
    public static native EntityInfo getCacheInfo(EntityInfo entityInfo);

    // 获取缓存信息
    public static native EntityInfo getCacheInfo(String infoPath);

    // 获取缓存信息
    public static native EntityInfo getCacheInfoWithChapterPath(String chapterPath);

    // 获取缓存信息的文本描述
    public static native String getCacheInfoText(EntityInfo entityInfo);

    // ==================【保存缓存信息相关】==================
    // 保存缓存信息
    public static native void setCacheInfo(EntityInfo entityInfo);

    // ==================【获取缓存内容列表相关】==================
    // 获取缓存内容列表
    public static native List<Content> getCacheContentList(EntityInfo entityInfo);

    // 获取缓存内容列表
    public static native List<Content> getCacheContentList(String infoPath);

    // ==================【保存缓存内容列表相关】==================
    // 保存缓存内容列表
    public static native void setCacheContentList(EntityInfo entityInfo, List<Content> contentList);

    // ==================【下载执行相关】==================
    // 下载章节列表
    public static native void downloadChapterList(EntityInfo entityInfo, List<ChapterInfo> chapterInfoList);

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
    public static native boolean existContentFile(EntityInfo entityInfo, ChapterInfo chapterInfo);

    /**
     * Reports whether the path is in CHAPTER_PATH_SET.
     */
    public static native boolean containsChapterPath(String chapterPath);

    // ==================【文件路径相关】==================
    // 获取缓存信息的文件路径
    public static native String getInfoPath(EntityInfo entityInfo);

    // 获取章节信息的文件路径
    public static native String getChapterPath(EntityInfo entityInfo, int id);

    /**
     * Overload that takes the info file path instead of the entity.
     */
    public static native String getChapterPath(String infoPath, int id);

    // 获取内容文件的名称
    public static native String getContentPathName(String chapterPath, int contentId);

    /**
     * Overload that takes the Content object instead of its id.
     */
    public static native String getContentPathName(String chapterPath, Content content);

    // ==================【获取下载信息相关】==================
    // 获取下载信息列表
    public static native Map<String, List<EntityInfo>> getDownloadInfoList();

    /**
     * Builds the JSON text of the cached content list for the given total size.
     */
    public static native String getCacheContentListJson(EntityInfo entityInfo, int totalContentSize);
}

package com.qc.common.util;

import com.alibaba.fastjson.JSON;
import com.qc.common.api.ApiService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import top.dalnetra.common.model.EntityInfo;
import top.dalnetra.common.model.Source;
import top.dalnetra.common.source.EmptyComic;
import top.dalnetra.common.source.EmptyNovel;
import top.dalnetra.common.source.EmptyVideo;
import top.dalnetra.common.source.comic.AiGuoMan;
import top.dalnetra.common.source.comic.FeiChangAi;
import top.dalnetra.common.source.comic.GuFeng;
import top.dalnetra.common.source.comic.GuoMan;
import top.dalnetra.common.source.comic.HMKanKan;
import top.dalnetra.common.source.comic.MH4499;
import top.dalnetra.common.source.comic.MHOl;
import top.dalnetra.common.source.novel.BaYi;
import top.dalnetra.common.source.novel.LingYu;
import top.dalnetra.common.source.novel.QingWenKu;
import top.dalnetra.common.source.novel.QuanShu;
import top.dalnetra.common.source.novel.QuanXiaoShuo;
import top.dalnetra.common.source.novel.ReXin;
import top.dalnetra.common.source.novel.YiQi;
import top.dalnetra.common.source.video.DiLiDiLi;
import top.dalnetra.common.source.video.HaoHuaZY;
import top.dalnetra.common.source.video.HuYaZY;
import top.dalnetra.common.source.video.JinYingZY;
import top.dalnetra.common.source.video.PiPiDan;
import top.dalnetra.common.source.video.YingHua3;

/**
 * The app's sources of the three kinds (comic, novel, video), one instance each, by id. MHZhan and
 * RenRen report the EMPTY_SOURCE ids, which belong to EmptyComic and EmptyVideo, so they are not
 * listed.
 */
public class SourceUtil {

    /**
     * A linked map keeps insertion order, and getSourceList returns sources in that order.
     */
    private static final Map<Integer, Source> MAP = new LinkedHashMap<>();

    static {
        // The array order is the listing order: comic, then novel, then video, each kind starting
        // with its empty source.
        Source[] sources = {new EmptyComic(), new AiGuoMan(), new FeiChangAi(), new GuoMan(), new GuFeng(),
                new HMKanKan(), new MHOl(), new MH4499(),
                new EmptyNovel(), new BaYi(), new LingYu(), new QingWenKu(), new QuanShu(), new QuanXiaoShuo(),
                new ReXin(), new YiQi(),
                new EmptyVideo(), new DiLiDiLi(), new HaoHuaZY(), new HuYaZY(), new JinYingZY(), new PiPiDan(),
                new YingHua3()};
        for (Source source : sources) {
            // A second source with an id already in the map would replace the first one.
            MAP.put(source.getSourceId(), source);
        }
    }

    /**
     * The source with this id, null if unknown.
     */
    public static Source getSource(int id) {
        return MAP.get(id);
    }

    public static String getSourceName(int id) {
        Source source = getSource(id);
        // An unknown id gives a fixed name rather than null, so callers can show the result
        // directly.
        return source == null ? "未知" : source.getSourceName();
    }

    /**
     * The valid sources of one kind, e.g. {@code getSourceList(BaseComicSource.class)}; the empty
     * skeleton sources are left out, and a VIP source is listed only while ApiService.checkVip() passes.
     */
    public static List<Source> getSourceList(Class<? extends Source> kind) {
        List<Source> list = new ArrayList<>();
        for (Source source : MAP.values()) {
            // Sources named "Empty" are filtered by name. checkVip is called only for VIP sources,
            // once for each such source on every call.
            if (kind.isInstance(source) && source.isValid() && !source.getSourceName().equals("Empty")
                    && (!source.isVip() || ApiService.checkVip())) {
                list.add(source);
            }
        }
        return list;
    }

    /**
     * An independent copy of info, chapter list and map included.
     */
    public static EntityInfo getInfo(EntityInfo info) {
        // The copy is a JSON round trip: only what fastjson writes and reads back survives, and
        // the runtime class of info is kept.
        return JSON.parseObject(JSON.toJSONString(info), info.getClass());
    }
}

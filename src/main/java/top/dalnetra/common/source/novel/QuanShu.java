/*
 * Registers a source under NSourceEnum.QUAN_SHU that does no work. The rank, search, list, detail
 * and content methods all return null or do nothing, and isValid reports false. The class
 * therefore only ties the enum entry and a default address, which sourceIndex can override, to a
 * type marked deprecated.
 */
package top.dalnetra.common.source.novel;

import java.util.List;
import java.util.Map;

import okhttp3.Request;

import top.dalnetra.common.en.NSourceEnum;
import top.dalnetra.common.model.Content;
import top.dalnetra.common.model.EntityInfo;
import top.dalnetra.common.model.novel.BaseNovelSource;

@Deprecated
public class QuanShu extends BaseNovelSource {

    @Override
    public String getIndex() {
        if (sourceIndex != null) {
            return sourceIndex;
        }
        return "http://www.quanshuwang.com";
    }

    @Override
    public Map<String, String> getRankMap() {
        return null;
    }

    @Override
    public Request getSearchRequest(String key) {
        return null;
    }

    @Override
    public NSourceEnum getNSourceEnum() {
        return NSourceEnum.QUAN_SHU;
    }

    @Override
    public List<EntityInfo> getInfoList(String url) {
        return null;
    }

    @Override
    public void setInfoDetail(EntityInfo entityInfo, String url, Map<String, Object> properties) {

    }

    @Override
    public List<EntityInfo> getRankInfoList(String url) {
        return null;
    }

    @Override
    public List<Content> getContentList(String content, int num, Map<String, Object> properties) {
        return null;
    }

    @Override
    public boolean isValid() {
        return false;
    }
}

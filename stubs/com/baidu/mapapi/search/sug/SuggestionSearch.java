// Replacement for Baidu's online suggestion search (not served by any registry, and the online
// service can't be reached here): a real search, by name and address, over a small list of real places in
// China kept below, answering later on the main thread as the service does. Coordinates are
// BD09LL (converted from WGS-84 values accurate to about a kilometre); uids are this list's own.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {

    private static final Place[] PLACES = {
            new Place("天安门", "北京市东城区东长安街", "bd01", 39.915044, 116.403814),
            new Place("故宫博物院", "北京市东城区景山前街4号", "bd02", 39.924240, 116.403109),
            new Place("天坛公园", "北京市东城区天坛内东里7号", "bd03", 39.889881, 116.419260),
            new Place("颐和园", "北京市海淀区新建宫门路19号", "bd04", 40.007485, 116.287946),
            new Place("八达岭长城", "北京市延庆区G6京藏高速58号出口", "bd05", 40.367392, 116.032679),
            new Place("国家体育场(鸟巢)", "北京市朝阳区国家体育场南路1号", "bd06", 39.999455, 116.403252),
            new Place("外滩", "上海市黄浦区中山东一路", "bd07", 31.243668, 121.501375),
            new Place("东方明珠广播电视塔", "上海市浦东新区世纪大道1号", "bd08", 31.243335, 121.510842),
            new Place("豫园", "上海市黄浦区福佑路168号", "bd09", 31.230850, 121.503170),
            new Place("西湖风景名胜区", "浙江省杭州市西湖区龙井路1号", "bd10", 30.246168, 120.157321),
            new Place("灵隐寺", "浙江省杭州市西湖区法云弄1号", "bd11", 30.244792, 120.112237),
            new Place("拙政园", "江苏省苏州市姑苏区东北街178号", "bd12", 31.329192, 120.639204),
            new Place("中山陵", "江苏省南京市玄武区石象路7号", "bd13", 32.067803, 118.859688),
            new Place("夫子庙", "江苏省南京市秦淮区贡院街152号", "bd14", 32.024078, 118.800184),
            new Place("秦始皇兵马俑博物馆", "陕西省西安市临潼区秦陵北路", "bd15", 34.389832, 109.290113),
            new Place("大雁塔", "陕西省西安市雁塔区雁塔南路", "bd16", 34.224357, 108.970522),
            new Place("西安钟楼", "陕西省西安市莲湖区东西南北大街交汇处", "bd17", 34.265669, 108.953577),
            new Place("黄鹤楼", "湖北省武汉市武昌区蛇山西山坡特1号", "bd18", 30.547954, 114.314518),
            new Place("布达拉宫", "西藏自治区拉萨市城关区北京中路35号", "bd19", 29.661082, 91.125013),
            new Place("大昭寺", "西藏自治区拉萨市城关区八廓街", "bd20", 29.656324, 91.140037),
            new Place("乐山大佛", "四川省乐山市市中区凌云路2435号", "bd21", 29.548029, 103.781996),
            new Place("峨眉山金顶", "四川省乐山市峨眉山市峨眉山风景区", "bd22", 29.523053, 103.341384),
            new Place("都江堰", "四川省成都市都江堰市公园路", "bd23", 31.005872, 103.613804),
            new Place("成都大熊猫繁育研究基地", "四川省成都市成华区熊猫大道1375号", "bd24", 30.735850, 104.154442),
            new Place("洪崖洞", "重庆市渝中区嘉陵江滨江路88号", "bd25", 29.566649, 106.588368),
            new Place("张家界国家森林公园", "湖南省张家界市武陵源区", "bd26", 29.328238, 110.445610),
            new Place("象鼻山", "广西壮族自治区桂林市象山区滨江路", "bd27", 25.271619, 110.307758),
            new Place("黄山风景区", "安徽省黄山市黄山区汤口镇", "bd28", 30.133653, 118.178500),
            new Place("泰山", "山东省泰安市泰山区红门路", "bd29", 36.263245, 117.113415),
            new Place("曲阜孔庙", "山东省济宁市曲阜市南马道街1号", "bd30", 35.602586, 117.003469),
            new Place("鼓浪屿", "福建省厦门市思明区鼓浪屿", "bd31", 24.451150, 118.077478),
            new Place("广州塔", "广东省广州市海珠区阅江西路222号", "bd32", 23.109704, 113.336477),
            new Place("莫高窟", "甘肃省敦煌市东南25公里处", "bd33", 40.044154, 94.811703),
            new Place("九寨沟", "四川省阿坝藏族羌族自治州九寨沟县", "bd34", 33.264260, 103.925611),
            new Place("平遥古城", "山西省晋中市平遥县", "bd35", 37.208432, 112.189939),
            new Place("云冈石窟", "山西省大同市云冈区云冈镇", "bd36", 40.117139, 113.136871),
            new Place("丽江古城", "云南省丽江市古城区", "bd37", 26.872384, 100.240633),
            new Place("大理古城", "云南省大理白族自治州大理市", "bd38", 25.697440, 100.170749),
            new Place("少林寺", "河南省郑州市登封市嵩山少林景区", "bd39", 34.511654, 112.947858),
            new Place("龙门石窟", "河南省洛阳市洛龙区龙门中街13号", "bd40", 34.559773, 112.482724),
            new Place("承德避暑山庄", "河北省承德市双桥区丽正门路20号", "bd41", 41.000501, 117.950781),
            new Place("圣索菲亚大教堂", "黑龙江省哈尔滨市道里区透笼街88号", "bd42", 45.778741, 126.635635),
            new Place("滕王阁", "江西省南昌市东湖区仿古街58号", "bd43", 28.684287, 115.893569),
            new Place("天涯海角", "海南省三亚市天涯区", "bd44", 18.297952, 109.362638),
            new Place("大三巴牌坊", "澳门特别行政区大三巴街", "bd45", 22.200538, 113.552492),
            new Place("太平山顶", "香港特别行政区中西区山顶道", "bd46", 22.279193, 114.157016)
    };

    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    /**
     * Answers, on the main thread unless destroyed first, every place whose name or address
     * contains the keyword (an empty list when none does). The list holds only places in China, the
     * whole area the app asks for (city "中国"), so the city does not narrow it.
     */
    public void requestSuggestion(SuggestionSearchOption option) {
        List<SuggestionResult.SuggestionInfo> found = new ArrayList<>();
        for (Place place : PLACES) {
            if (place.name.contains(option.keyword) || place.address.contains(option.keyword)) {
                SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                info.key = place.name;
                info.address = place.address;
                info.uid = place.uid;
                info.pt = new LatLng(place.latitude, place.longitude);
                found.add(info);
            }
        }
        SuggestionResult result = new SuggestionResult(found);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onGetSuggestionResult(result);
            }
        });
    }

    /** Releases the search: answers still on their way are not delivered. */
    public void destroy() {
        listener = null;
    }

    private static class Place {
        final String name;
        final String address;
        final String uid;
        final double latitude;
        final double longitude;

        Place(String name, String address, String uid, double latitude, double longitude) {
            this.name = name;
            this.address = address;
            this.uid = uid;
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }
}

/*
 * Maps bracketed emoticon tokens such as "[微笑]" to drawable resource ids and exposes the tokens in
 * a fixed order. A static initializer fills an insertion-ordered map once, when the class is first
 * used, then copies its keys into a list, so a token's list index matches its place in the table.
 * Callers look up an image by exact token text with getFaceImageRes and read the ordered token
 * list with getFaceList. Both methods read the same two static collections, and this class never
 * changes them after loading.
 */
package com.melnemex.huaxiang.im.im_chat.utils;

import com.melnemex.huaxiang.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only static state and static methods, so it is used without creating an instance; the
 * table is built on first access to the class and lives for the rest of the process.
 */
public class FaceUtil {

    /**
     * A LinkedHashMap is used because its iteration follows insertion order, and that is what
     * fixes the order of FACE_LIST; a plain HashMap would shuffle the tokens. Keys are the full
     * token, including both square brackets, and are matched case-sensitively.
     */
    private static final Map<String, Integer> FACE_MAP = new LinkedHashMap<>();
    /**
     * Final but assigned inside the static block, after every put has run; it holds the keys only,
     * one per distinct token.
     */
    private static final List<String> FACE_LIST;

    static {
        // The insertion order here is the order that FACE_LIST, and anything built from it, will
        // show. A token put twice would keep its first position but take the later resource id,
        // and the list would still hold it once, so each token must be unique for the 190 entries
        // to give 190 list items.
        FACE_MAP.put("[微笑]", R.mipmap.face_001);
        FACE_MAP.put("[色]", R.mipmap.face_002);
        FACE_MAP.put("[发呆]", R.mipmap.face_003);
        FACE_MAP.put("[拽酷]", R.mipmap.face_004);
        FACE_MAP.put("[抠鼻]", R.mipmap.face_005);
        FACE_MAP.put("[流泪]", R.mipmap.face_006);
        FACE_MAP.put("[无奈]", R.mipmap.face_007);
        FACE_MAP.put("[发怒]", R.mipmap.face_008);
        FACE_MAP.put("[呲牙]", R.mipmap.face_009);
        FACE_MAP.put("[一起加油]", R.mipmap.face_010);
        FACE_MAP.put("[害羞]", R.mipmap.face_011);
        FACE_MAP.put("[调皮]", R.mipmap.face_012);
        FACE_MAP.put("[晕]", R.mipmap.face_013);
        FACE_MAP.put("[衰]", R.mipmap.face_014);
        FACE_MAP.put("[闭嘴]", R.mipmap.face_015);
        FACE_MAP.put("[指点]", R.mipmap.face_016);
        FACE_MAP.put("[赞]", R.mipmap.face_017);
        FACE_MAP.put("[鼓掌]", R.mipmap.face_018);
        FACE_MAP.put("[拜托]", R.mipmap.face_019);
        FACE_MAP.put("[抱抱你]", R.mipmap.face_020);
        FACE_MAP.put("[关注]", R.mipmap.face_021);
        FACE_MAP.put("[搞定]", R.mipmap.face_022);
        FACE_MAP.put("[耶]", R.mipmap.face_023);
        FACE_MAP.put("[打脸]", R.mipmap.face_024);
        FACE_MAP.put("[大笑]", R.mipmap.face_025);
        FACE_MAP.put("[哈欠]", R.mipmap.face_026);
        FACE_MAP.put("[害怕]", R.mipmap.face_027);
        FACE_MAP.put("[喜欢]", R.mipmap.face_028);
        FACE_MAP.put("[困]", R.mipmap.face_029);
        FACE_MAP.put("[疑问]", R.mipmap.face_030);
        FACE_MAP.put("[伤心]", R.mipmap.face_031);
        FACE_MAP.put("[小鼓掌]", R.mipmap.face_032);
        FACE_MAP.put("[大金牙]", R.mipmap.face_033);
        FACE_MAP.put("[捂嘴]", R.mipmap.face_034);
        FACE_MAP.put("[石化]", R.mipmap.face_035);
        FACE_MAP.put("[思考]", R.mipmap.face_036);
        FACE_MAP.put("[吐血]", R.mipmap.face_037);
        FACE_MAP.put("[卖萌]", R.mipmap.face_038);
        FACE_MAP.put("[嘘]", R.mipmap.face_039);
        FACE_MAP.put("[生气]", R.mipmap.face_040);
        FACE_MAP.put("[笑哭]", R.mipmap.face_041);
        FACE_MAP.put("[奸笑]", R.mipmap.face_042);
        FACE_MAP.put("[酷]", R.mipmap.face_043);
        FACE_MAP.put("[憨笑]", R.mipmap.face_044);
        FACE_MAP.put("[脸红]", R.mipmap.face_045);
        FACE_MAP.put("[大叫]", R.mipmap.face_046);
        FACE_MAP.put("[眼泪]", R.mipmap.face_047);
        FACE_MAP.put("[见钱]", R.mipmap.face_048);
        FACE_MAP.put("[吓]", R.mipmap.face_049);
        FACE_MAP.put("[开心]", R.mipmap.face_050);
        FACE_MAP.put("[想哭]", R.mipmap.face_051);
        FACE_MAP.put("[郁闷]", R.mipmap.face_052);
        FACE_MAP.put("[互粉]", R.mipmap.face_053);
        FACE_MAP.put("[我想静静]", R.mipmap.face_054);
        FACE_MAP.put("[纠结]", R.mipmap.face_055);
        FACE_MAP.put("[吐舌]", R.mipmap.face_056);
        FACE_MAP.put("[差评]", R.mipmap.face_057);
        FACE_MAP.put("[飞吻]", R.mipmap.face_058);
        FACE_MAP.put("[再见]", R.mipmap.face_059);
        FACE_MAP.put("[拒绝]", R.mipmap.face_060);
        FACE_MAP.put("[耳机]", R.mipmap.face_061);
        // Several tokens share a leading part with another, for example "[抱抱]" and "[抱抱你]", or
        // "[吐]" and "[吐血]"; the closing bracket makes each key distinct, so a lookup must pass the
        // whole bracketed token.
        FACE_MAP.put("[抱抱]", R.mipmap.face_062);
        FACE_MAP.put("[嘴]", R.mipmap.face_063);
        FACE_MAP.put("[露牙]", R.mipmap.face_064);
        FACE_MAP.put("[不看]", R.mipmap.face_065);
        FACE_MAP.put("[裂开]", R.mipmap.face_066);
        FACE_MAP.put("[干饭人]", R.mipmap.face_067);
        FACE_MAP.put("[黄狗]", R.mipmap.face_068);
        FACE_MAP.put("[灰狗]", R.mipmap.face_069);
        FACE_MAP.put("[蓝狗]", R.mipmap.face_070);
        FACE_MAP.put("[狗]", R.mipmap.face_071);
        FACE_MAP.put("[熊吉]", R.mipmap.face_072);
        FACE_MAP.put("[猪头]", R.mipmap.face_073);
        FACE_MAP.put("[冷漠]", R.mipmap.face_074);
        FACE_MAP.put("[微笑袋鼠]", R.mipmap.face_075);
        FACE_MAP.put("[凝视]", R.mipmap.face_076);
        FACE_MAP.put("[暗中观察]", R.mipmap.face_077);
        FACE_MAP.put("[二哈]", R.mipmap.face_078);
        FACE_MAP.put("[菜狗]", R.mipmap.face_079);
        FACE_MAP.put("[脸黑]", R.mipmap.face_080);
        FACE_MAP.put("[吃瓜]", R.mipmap.face_081);
        FACE_MAP.put("[绿帽]", R.mipmap.face_082);
        FACE_MAP.put("[摸头]", R.mipmap.face_083);
        FACE_MAP.put("[皱眉]", R.mipmap.face_084);
        FACE_MAP.put("[擦汗]", R.mipmap.face_085);
        FACE_MAP.put("[红脸]", R.mipmap.face_086);
        FACE_MAP.put("[疼]", R.mipmap.face_087);
        FACE_MAP.put("[鬼脸]", R.mipmap.face_088);
        FACE_MAP.put("[拇指]", R.mipmap.face_089);
        FACE_MAP.put("[亲]", R.mipmap.face_090);
        FACE_MAP.put("[大吐]", R.mipmap.face_091);
        FACE_MAP.put("[高兴]", R.mipmap.face_092);
        FACE_MAP.put("[敲打]", R.mipmap.face_093);
        FACE_MAP.put("[加油]", R.mipmap.face_094);
        FACE_MAP.put("[吐]", R.mipmap.face_095);
        FACE_MAP.put("[哭]", R.mipmap.face_096);
        FACE_MAP.put("[嘿哈]", R.mipmap.face_097);
        FACE_MAP.put("[加好友]", R.mipmap.face_098);
        FACE_MAP.put("[惊恐]", R.mipmap.face_099);
        FACE_MAP.put("[惊讶]", R.mipmap.face_100);
        FACE_MAP.put("[囧]", R.mipmap.face_101);
        FACE_MAP.put("[难过]", R.mipmap.face_102);
        FACE_MAP.put("[斜眼]", R.mipmap.face_103);
        FACE_MAP.put("[阴险]", R.mipmap.face_104);
        FACE_MAP.put("[悠闲]", R.mipmap.face_105);
        FACE_MAP.put("[咒骂]", R.mipmap.face_106);
        FACE_MAP.put("[比心]", R.mipmap.face_107);
        FACE_MAP.put("[强壮]", R.mipmap.face_108);
        FACE_MAP.put("[碰拳]", R.mipmap.face_109);
        // Latin tokens are case-sensitive keys: "[OK]" and "[OKK]" are separate entries, and
        // "[ok]" would find nothing.
        FACE_MAP.put("[OK]", R.mipmap.face_110);
        FACE_MAP.put("[击掌]", R.mipmap.face_111);
        FACE_MAP.put("[左上]", R.mipmap.face_112);
        FACE_MAP.put("[握手]", R.mipmap.face_113);
        FACE_MAP.put("[抱拳]", R.mipmap.face_114);
        FACE_MAP.put("[勾引]", R.mipmap.face_115);
        FACE_MAP.put("[拳头]", R.mipmap.face_116);
        FACE_MAP.put("[弱]", R.mipmap.face_117);
        FACE_MAP.put("[胜利]", R.mipmap.face_118);
        FACE_MAP.put("[右边]", R.mipmap.face_119);
        FACE_MAP.put("[左边]", R.mipmap.face_120);
        FACE_MAP.put("[唇]", R.mipmap.face_121);
        FACE_MAP.put("[爱心]", R.mipmap.face_122);
        FACE_MAP.put("[心碎]", R.mipmap.face_123);
        FACE_MAP.put("[玫瑰]", R.mipmap.face_124);
        FACE_MAP.put("[凋谢]", R.mipmap.face_125);
        FACE_MAP.put("[啤酒]", R.mipmap.face_126);
        FACE_MAP.put("[咖啡]", R.mipmap.face_127);
        FACE_MAP.put("[生日]", R.mipmap.face_128);
        FACE_MAP.put("[礼物]", R.mipmap.face_129);
        FACE_MAP.put("[喝彩]", R.mipmap.face_130);
        FACE_MAP.put("[加一]", R.mipmap.face_131);
        FACE_MAP.put("[减一]", R.mipmap.face_132);
        FACE_MAP.put("[OKK]", R.mipmap.face_133);
        FACE_MAP.put("[威武]", R.mipmap.face_134);
        FACE_MAP.put("[绝]", R.mipmap.face_135);
        FACE_MAP.put("[666]", R.mipmap.face_136);
        FACE_MAP.put("[给力]", R.mipmap.face_137);
        FACE_MAP.put("[红包]", R.mipmap.face_138);
        FACE_MAP.put("[便便]", R.mipmap.face_139);
        FACE_MAP.put("[发]", R.mipmap.face_140);
        FACE_MAP.put("[我太难了]", R.mipmap.face_141);
        FACE_MAP.put("[18禁]", R.mipmap.face_142);
        FACE_MAP.put("[雷]", R.mipmap.face_143);
        FACE_MAP.put("[粉]", R.mipmap.face_144);
        FACE_MAP.put("[西瓜]", R.mipmap.face_145);
        FACE_MAP.put("[加鸡腿]", R.mipmap.face_146);
        FACE_MAP.put("[我酸了]", R.mipmap.face_147);
        FACE_MAP.put("[握爪]", R.mipmap.face_148);
        FACE_MAP.put("[太阳]", R.mipmap.face_149);
        FACE_MAP.put("[月亮]", R.mipmap.face_150);
        FACE_MAP.put("[给跪了]", R.mipmap.face_151);
        FACE_MAP.put("[焦绿]", R.mipmap.face_152);
        FACE_MAP.put("[扎心]", R.mipmap.face_153);
        FACE_MAP.put("[黄瓜]", R.mipmap.face_154);
        FACE_MAP.put("[yyds]", R.mipmap.face_155);
        FACE_MAP.put("[emo]", R.mipmap.face_156);
        FACE_MAP.put("[开心兔]", R.mipmap.face_157);
        FACE_MAP.put("[招财兔]", R.mipmap.face_158);
        FACE_MAP.put("[年兽兔]", R.mipmap.face_159);
        FACE_MAP.put("[打call]", R.mipmap.face_160);
        FACE_MAP.put("[栓Q]", R.mipmap.face_161);
        FACE_MAP.put("[无语]", R.mipmap.face_162);
        FACE_MAP.put("[雪人]", R.mipmap.face_163);
        FACE_MAP.put("[雪花]", R.mipmap.face_164);
        FACE_MAP.put("[圣诞树]", R.mipmap.face_165);
        FACE_MAP.put("[平安果]", R.mipmap.face_166);
        FACE_MAP.put("[圣诞帽]", R.mipmap.face_167);
        FACE_MAP.put("[气球]", R.mipmap.face_168);
        FACE_MAP.put("[干杯]", R.mipmap.face_169);
        FACE_MAP.put("[烟花]", R.mipmap.face_170);
        FACE_MAP.put("[福]", R.mipmap.face_171);
        FACE_MAP.put("[candy]", R.mipmap.face_172);
        FACE_MAP.put("[糖葫芦]", R.mipmap.face_173);
        FACE_MAP.put("[虎头]", R.mipmap.face_174);
        FACE_MAP.put("[饺子]", R.mipmap.face_175);
        FACE_MAP.put("[鞭炮]", R.mipmap.face_176);
        FACE_MAP.put("[元宝]", R.mipmap.face_177);
        FACE_MAP.put("[灯笼]", R.mipmap.face_178);
        FACE_MAP.put("[锦鲤]", R.mipmap.face_179);
        FACE_MAP.put("[巧克力]", R.mipmap.face_180);
        FACE_MAP.put("[汤圆]", R.mipmap.face_181);
        FACE_MAP.put("[情书]", R.mipmap.face_182);
        FACE_MAP.put("[iloveyou]", R.mipmap.face_183);
        FACE_MAP.put("[戒指]", R.mipmap.face_184);
        FACE_MAP.put("[小黄鸭]", R.mipmap.face_185);
        FACE_MAP.put("[棒棒糖]", R.mipmap.face_186);
        FACE_MAP.put("[纸飞机]", R.mipmap.face_187);
        FACE_MAP.put("[必胜]", R.mipmap.face_188);
        FACE_MAP.put("[粽子]", R.mipmap.face_189);
        // This is the last entry, so a token added after it goes to the end of FACE_LIST, while
        // one inserted in the middle shifts the index of every later token.
        FACE_MAP.put("[公告]", R.mipmap.face_190);

        // The list is built only after all entries are in the map, so it sees every token; filling
        // it before the puts would leave it short.
        FACE_LIST = new ArrayList<>();
        // Walks the entries in insertion order and keeps only the keys, so index 0 is "[微笑]" and
        // the last index, 189, is "[公告]".
        for (Map.Entry<String, Integer> entry : FACE_MAP.entrySet()) {
            FACE_LIST.add(entry.getKey());
        }
    }

    /**
     * Returns the boxed resource id for an exact token, or null when the text is not a key (for
     * example "微笑" without brackets). Unboxing the result straight into an int without a null
     * check would throw NullPointerException for an unknown token.
     */
    public static Integer getFaceImageRes(String gifName) {
        return FACE_MAP.get(gifName);
    }

    /**
     * Returns the shared static list itself rather than a copy, so adding, removing or reordering
     * items through it changes what every later caller sees. It does not touch FACE_MAP, so after
     * such a change the list would no longer match the lookups.
     */
    public static List<String> getFaceList() {
        return FACE_LIST;
    }

}

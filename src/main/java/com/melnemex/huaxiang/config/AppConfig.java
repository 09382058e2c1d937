package com.melnemex.huaxiang.config;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.melnemex.huaxiang.bean.H5UrlBean;
import com.melnemex.huaxiang.fragment.bean.UserInfoBean;
import com.melnemex.huaxiang.utils.SPUtils;
import com.melnemex.huaxiang.utils.StringUtil;

/**
 * Static endpoint settings plus getters and setters for values kept in SharedPreferences through
 * SPUtils, each under a fixed string key.
 */
public class AppConfig {
    /**
     * Login calls go to this base; other calls use BASEURL, which adds the admin path under the
     * same host.
     */
    public static String LOGIN_BASEURL = "https://api.backend.example/prod-api";//登陆接口
    public static String BASEURL = "https://api.backend.example/prod-api/admin";//主接口


    /**
     * Placeholder credential values; they must be replaced with real keys before the related
     * services can work.
     */
    public static String mHuaWeiAk = "YOUR_HUAWEI_AK";
    //*****************融云key******************
    public static String mRongKey = "YOUR_RONG_APP_KEY";
    /**
     * The app's id at the voice and video call service (Agora).
     */
    public static String mAgoraId = "YOUR_AGORA_APP_ID";


    public static String TRANSIT = "/study";


    public static String TRANSIT_WORKFLOW = "/workflow";

    /**
     * Path of the think-tank service under LOGIN_BASEURL.
     */
    public static String THINK_TANK = "/thinkTank";
    /**
     * The host of the app's own web pages (they are shown with the "appClient" user agent).
     */
    public static String DOMAIN_NAME = "backend.example";

    /**
     * Two distinct integers telling a private chat apart from a group notice; callers compare
     * against these, so keep them distinct.
     */
    public static int mInPrivate = 1;
    public static int mInformGroup = 2;

    /**
     * Whether the IM client's local database opened on the last connect.
     */
    public static boolean mDatabaseOpenStatus = false;


    /**
     * 保存手机号码
     *
     * @param context
     * @param phone
     */
    public static void setPhone(Context context, String phone) {
        // A blank or whitespace-only phone is stored as the empty string, so getPhone returns ""
        // rather than the blank text.
        if (!StringUtil.isSpace(phone)) {
            SPUtils.put(context, "Phones", phone);
        } else {
            SPUtils.put(context, "Phones", "");
        }
    }

    /**
     * 获取手机号码
     *
     * @param context
     */
    public static String getPhone(Context context) {
        // Returns "" when nothing was ever saved, so callers see no difference between never set
        // and cleared.
        return SPUtils.get(context, "Phones", "").toString();
    }

    /**
     * 保存Token
     *
     * @param context
     * @param token
     */
    public static void setToken(Context context, String token) {
        // Same blank-to-empty rule as setPhone; clearing the token on logout means passing null or
        // a blank string here.
        if (!StringUtil.isSpace(token)) {
            SPUtils.put(context, "Token", token);
        } else {
            SPUtils.put(context, "Token", "");
        }
    }

    /**
     * 获取Token
     *
     * @param context
     */
    public static String getToken(Context context) {
        // An empty result means no token is stored.
        return SPUtils.get(context, "Token", "").toString();
    }

    /**
     * 保存UserId
     *
     * @param context
     * @param userId
     */
    public static void setUserId(Context context, String userId) {
        if (!StringUtil.isSpace(userId)) {
            SPUtils.put(context, "UserId", userId);
        } else {
            SPUtils.put(context, "UserId", "");
        }
    }

    /**
     * 获取UserId
     *
     * @param context
     */
    public static String getUserId(Context context) {
        return SPUtils.get(context, "UserId", "").toString();
    }


    /**
     * 保存RongToken
     *
     * @param context
     * @param token
     */
    public static void setRongToken(Context context, String token) {
        if (!StringUtil.isSpace(token)) {
            SPUtils.put(context, "RongToken", token);
        } else {
            SPUtils.put(context, "RongToken", "");
        }
    }

    /**
     * 获取RongToken
     *
     * @param context
     */
    public static String getRongToken(Context context) {
        return SPUtils.get(context, "RongToken", "").toString();
    }


    /**
     * 保存群id
     *
     * @param context
     * @param groupId
     */
    public static void setDefaultGroupId(Context context, String groupId) {
        // The key "GroupId" is shared with getDefaultGroupId; renaming one side loses the stored
        // value.
        if (!StringUtil.isSpace(groupId)) {
            SPUtils.put(context, "GroupId", groupId);
        } else {
            SPUtils.put(context, "GroupId", "");
        }
    }

    /**
     * 获取群id
     *
     * @param context
     */
    public static String getDefaultGroupId(Context context) {
        return SPUtils.get(context, "GroupId", "").toString();
    }


    /**
     * 保存群信息
     *
     * @param context
     * @param info
     */
    public static void setDefaultGroupInfo(Context context, String info) {

        // Info is stored as an opaque string; no format is checked here.
        if (!StringUtil.isSpace(info)) {
            SPUtils.put(context, "GroupInfo", info);
        } else {
            SPUtils.put(context, "GroupInfo", "");
        }
    }

    /**
     * 获取群信息
     *
     * @param context
     */
    public static String getDefaultGroupInfo(Context context) {
        return SPUtils.get(context, "GroupInfo", "").toString();
    }

    /**
     * 保存邀请好友的数量
     *
     * @param context
     * @param apply
     */
    public static void setFriendApply(Context context, String apply) {

        // The count is stored as text, not a number; callers must parse it themselves.
        if (!StringUtil.isSpace(apply)) {
            SPUtils.put(context, "Apply", apply);
        } else {
            SPUtils.put(context, "Apply", "");
        }
    }

    /**
     * 获取邀请好友数量
     *
     * @param context
     */
    public static String getFriendApply(Context context) {
        return SPUtils.get(context, "Apply", "").toString();
    }


    /**
     * 保存审批Url接口
     *
     * @param context
     * @param apply
     */
    public static void setExamineUrl(Context context, String apply) {

        if (!StringUtil.isSpace(apply)) {
            SPUtils.put(context, "ExamineUrl", apply);
        } else {
            SPUtils.put(context, "ExamineUrl", "");
        }
    }

    /**
     * 获取审批Url接口
     *
     * @param context
     */
    public static String getExamineUrl(Context context) {
        return SPUtils.get(context, "ExamineUrl", "").toString();
    }

    /**
     * 保存红领接口
     *
     * @param context
     * @param apply
     */
    public static void setHongLingUrl(Context context, String apply) {

        if (!StringUtil.isSpace(apply)) {
            SPUtils.put(context, "HongLingUrl", apply);
        } else {
            SPUtils.put(context, "HongLingUrl", "");
        }
    }

    /**
     * 获取红领接口
     *
     * @param context
     */
    public static String getHongLingUrl(Context context) {
        return SPUtils.get(context, "HongLingUrl", "").toString();
    }


    /**
     * 保存权限
     *
     * @param context
     * @param permission
     */
    public static void setPermission(Context context, String permission) {

        if (!StringUtil.isSpace(permission)) {
            SPUtils.put(context, "Permission", permission);
        } else {
            SPUtils.put(context, "Permission", "");
        }
    }

    /**
     * 获取权限
     *
     * @param context
     */
    public static String getPermission(Context context) {
        return SPUtils.get(context, "Permission", "").toString();
    }


    /**
     * 保存userinfo
     *
     * @param context
     * @param userInfoBean
     */
    public static void setUserInfo(Context context, UserInfoBean userInfoBean) {
        // Stored as JSON text via fastjson; null is stored as "" so the key always holds a string.
        if (userInfoBean != null) {
            SPUtils.put(context, "userInfo", JSON.toJSONString(userInfoBean));
        } else {
            SPUtils.put(context, "userInfo", "");
        }

    }

    /**
     * 获取userInfo
     *
     * @param context
     */
    public static UserInfoBean getUserInfo(Context context) {
        // When nothing is saved the stored text is "", and fastjson gives null for empty input, so
        // callers must null-check the result.
        UserInfoBean userInfoBean = JSON.parseObject(SPUtils.get(context, "userInfo", "").toString(), UserInfoBean.class);
        return userInfoBean;
    }


    /**
     * 保存是否第一次登录
     *
     * @param context
     * @param type
     */
    public static void setFirstLogin(Context context, String type) {
        // Kept as text; the values compared against elsewhere must match exactly what is written
        // here.
        if (!StringUtil.isSpace(type)) {
            SPUtils.put(context, "firstLogin", type);
        } else {
            SPUtils.put(context, "firstLogin", "");
        }
    }

    /**
     * 获取是否第一次登录的状态
     *
     * @param context
     */
    public static String getFirstLogin(Context context) {
        return SPUtils.get(context, "firstLogin", "").toString();
    }


    /**
     * 保存是否可以启用x5内核的状态标识
     *
     * @param context
     * @param x5load
     */
    public static void setX5Load(Context context, String x5load) {
        // Flag for whether the x5 web kernel may be used, kept as text like the other entries.
        if (!StringUtil.isSpace(x5load)) {
            SPUtils.put(context, "x5load", x5load);
        } else {
            SPUtils.put(context, "x5load", "");
        }
    }

    /**
     * 获取开启x5的状态标识
     *
     * @param context
     */
    public static String getX5Load(Context context) {
        return SPUtils.get(context, "x5load", "").toString();
    }



    /**
     * 保存H5地址配置
     *
     * @param context
     * @param h5UrlBean
     */
    public static void setConfigInfo(Context context, H5UrlBean h5UrlBean) {
        SPUtils.put(context, "configInfo", JSON.toJSONString(h5UrlBean));
    }

    /**
     * 获取H5地址配置; null when none was saved.
     *
     * @param context
     */
    public static H5UrlBean getConfigInfo(Context context) {
        return JSON.parseObject(SPUtils.get(context, "configInfo", "").toString(), H5UrlBean.class);
    }

    /**
     * 获取是否显示水印 ("yes"/"no"; blank when never set)
     *
     * @param context
     */
    public static String getWatermark(Context context) {
        return SPUtils.get(context, "watermark", "").toString();
    }

    /**
     * 获取广告图片名称
     *
     * @param context
     */
    public static String getAdName(Context context) {
        return SPUtils.get(context, "adName", "").toString();
    }

    /**
     * 保存新消息震动开关 ("1" on, "0" off)
     *
     * @param context
     * @param shock
     */
    public static void setMsgShock(Context context, String shock) {
        SPUtils.put(context, "msgShock", shock);
    }

    /**
     * 保存新消息声音开关 ("1" on, "0" off)
     *
     * @param context
     * @param ringtone
     */
    public static void setMsgRingtone(Context context, String ringtone) {
        SPUtils.put(context, "msgRingtone", ringtone);
    }

    /**
     * 保存智库搜索历史 (a JSON array of SearchListBean, newest first; "" clears it)
     *
     * @param context
     * @param searchList
     */
    public static void setSearchList(Context context, String searchList) {
        SPUtils.put(context, "searchList", searchList == null ? "" : searchList);
    }

    /**
     * 获取智库搜索历史
     *
     * @param context
     */
    public static String getSearchList(Context context) {
        return SPUtils.get(context, "searchList", "").toString();
    }

    /**
     * 保存聊天背景 (key "userId,targetId"; an image URL, or "not" for the default background)
     *
     * @param context
     * @param key
     * @param bg
     */
    public static void setChatBg(Context context, String key, String bg) {
        SPUtils.put(context, "chatBg" + key, bg);
    }

    /**
     * 获取聊天背景 ("" when none is kept yet)
     *
     * @param context
     * @param key
     */
    public static String getChatBg(Context context, String key) {
        return SPUtils.get(context, "chatBg" + key, "").toString();
    }

    /**
     * 保存通知权限提示已看过 ("first" once the banner was closed or tapped)
     *
     * @param context
     * @param first
     */
    public static void setFirstNotice(Context context, String first) {
        SPUtils.put(context, "firstNotice", first);
    }

    /**
     * 获取通知权限提示是否看过 ("" while it was not)
     *
     * @param context
     */
    public static String getFirstNotice(Context context) {
        return SPUtils.get(context, "firstNotice", "").toString();
    }
}

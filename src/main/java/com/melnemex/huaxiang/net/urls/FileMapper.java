package com.melnemex.huaxiang.net.urls;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.melnemex.huaxiang.config.AppClient;
import com.melnemex.huaxiang.net.OkGoStringCallBack;

import java.io.File;

/**
 * The file endpoints: upload signing, group chat files and folders, and plain downloads.
 */
public class FileMapper {

    public static final String CREATE_FOLDER = "/file/createFolder";
    public static final String DELETE_FILE = "/file/deleteFile";
    public static final String GET_FILE = "/file/getFile";
    public static final String GET_GROUP_CHAT_LIST = "/file/getGroupChatList";
    public static final String UPDATE_GROUP_CHAT_FILE = "/file/updateGroupChatFile";
    public static final String UPLOAD_GROUP_FILE = "/file/uploadGroupFile";

    public static void createFolder(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(CREATE_FOLDER, json, callBack);
    }

    public static void deleteFile(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(DELETE_FILE, json, callBack);
    }

    /**
     * Downloads the given full URL; the callback saves the body to its file.
     */
    public static void downLoadFile(String url, FileCallback callback) {
        OkGo.<File>get(url).execute(callback);
    }

    /**
     * Asks for the signed upload target (url, policy, signature) of the object key fileName.
     */
    public static void getFile(String fileName, OkGoStringCallBack<?> callBack) {
        JSONObject object = new JSONObject();
        object.put("fileName", fileName);
        AppClient.post(GET_FILE, object.toJSONString(), callBack);
    }

    public static void getGroupChatList(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(GET_GROUP_CHAT_LIST, json, callBack);
    }

    public static void updateGroupChatFile(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(UPDATE_GROUP_CHAT_FILE, json, callBack);
    }

    public static void uploadGroupFile(String json, OkGoStringCallBack<?> callBack) {
        AppClient.post(UPLOAD_GROUP_FILE, json, callBack);
    }
}

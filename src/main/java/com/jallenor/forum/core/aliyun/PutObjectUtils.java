/*
 * Uploads a local file to an OSS bucket through one shared client, adding content metadata and,
 * when a body is given, a server callback. getInstance keeps a single instance for the whole
 * process. uploadObject builds a PutObjectRequest and sets its MIME type and charset. It then adds
 * callback parameters plus a Base64 JSON of session and device details. Last, it starts an
 * asynchronous put whose result goes to the caller's callbacks.
 */
package com.jallenor.forum.core.aliyun;

import android.util.Base64;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.founder.common.util.Logger;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.util.DeviceInfoUtils;
import com.jallenor.forum.util.FileTypeUtil;
import com.jallenor.forum.util.StringUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class PutObjectUtils {
    private OSS ossClient;
    private String bucketName;
    /**
     * Volatile, so the unlocked null check in getInstance sees a fully built instance.
     */
    private static volatile PutObjectUtils instance = null;

    public PutObjectUtils(OSS ossClient, String bucketName) {
        this.ossClient = ossClient;
        this.bucketName = bucketName;
    }

    /**
     * Only the first call's client and bucket are kept; every later call returns that same
     * instance and ignores its arguments.
     */
    public static PutObjectUtils getInstance(OSS ossClient, String bucketName) {
        if (instance == null) {
            synchronized (PutObjectUtils.class) {
                if (instance == null) {
                    instance = new PutObjectUtils(ossClient, bucketName);
                }
            }
        }
        return instance;
    }

    public void uploadObject(final String module, final String type, final String body, String objectKey,
                             String uploadFilePath, OSSCompletedCallback completedCallback,
                             OSSProgressCallback<PutObjectRequest> progressCallback) {
        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, uploadFilePath);
        ObjectMetadata metadata = new ObjectMetadata();
        String mimeType = FileTypeUtil.getMIMETypeFromUrl(uploadFilePath);
        Logger.d("mIMEType", "mIMEType:" + mimeType);
        // Text uploads also carry the file's detected charset as the content encoding.
        if ("txt".equals(type)) {
            metadata.setContentEncoding(FileTypeUtil.getCharset(uploadFilePath));
        }
        // Content type is set only when a MIME type was found; otherwise it is left unset.
        if (!StringUtils.isNull(mimeType)) {
            metadata.setContentType(mimeType);
        }
        put.setMetadata(metadata);
        if (progressCallback != null) {
            put.setProgressCallback(progressCallback);
        }
        // Callback parameters and variables are attached only for a non-empty body; without one
        // the object is uploaded with no server callback.
        if (!StringUtils.isEmpty(body)) {
            put.setCallbackParam(new HashMap<String, String>() {
                {
                    put("callbackUrl", "https://h5.oss-callback.example/ossApi/ossCBNotify");
                    put("callbackHost", "https://h5.oss-callback.example".replace("https://", ""));
                    put("callbackBodyType", "application/x-www-form-urlencoded");
                    //这里的callbackBody一定要 = body
                    put("callbackBody", body);
                }
            });
            // Session ids, module, type and device details are gathered into one JSON object and
            // sent as a single custom callback variable.
            put.setCallbackVars(new HashMap<String, String>() {
                {
                    HashMap<String, String> userMap = UserSession.getAccountInfo();
                    String sid = userMap.get("sid");
                    String uid = userMap.get("uid");
                    String version = DeviceInfoUtils.getVersionCode(ReaderApplication.applicationContext) + "";
                    String systemVersion = DeviceInfoUtils.getSystemVersion();
                    String phoneType = DeviceInfoUtils.getPhoneModel();
                    HashMap<String, String> sourceInfoMap = new HashMap<>();
                    sourceInfoMap.put("sid", sid);
                    sourceInfoMap.put("module", module);
                    sourceInfoMap.put("type", type);
                    sourceInfoMap.put("uid", uid);
                    sourceInfoMap.put("device", "Android");
                    sourceInfoMap.put("appVersion", version);
                    sourceInfoMap.put("systemVersion", systemVersion);
                    sourceInfoMap.put("phoneType", phoneType);
                    JSONObject sourceInfo = new JSONObject(sourceInfoMap);
                    // NO_WRAP keeps the Base64 text on one line, so the variable holds no line
                    // breaks.
                    put("x:sourceInfo", android.util.Base64.encodeToString(sourceInfo.toString().getBytes(), android.util.Base64.NO_WRAP));
                }
            });
        }

        // Nothing is sent unless both the completion callback and the client exist; the call
        // returns at once and results arrive through the callbacks.
        if (completedCallback != null && ossClient != null)
            ossClient.asyncPutObject(put, completedCallback);
    }
}

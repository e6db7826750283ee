package com.jallenor.forum.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A profile change that went to review: type 1 the avatar (auditFaceUrl), type 2 the nickname
 * (auditNickName).
 */
public class AuditBean implements Serializable {
    public int type;
    public String auditFaceUrl;
    public String auditNickName;

    public static List<AuditBean> arrayAuditBeanFromData(String str) {
        List<AuditBean> list = new Gson().fromJson(str, new TypeToken<ArrayList<AuditBean>>() {
        }.getType());
        return list == null ? new ArrayList<AuditBean>() : list;
    }
}

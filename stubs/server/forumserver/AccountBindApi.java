package forumserver;

import java.util.List;
import java.util.Map;

/**
 * Part of the server stand-in (see ForumServer): third-party accounts bound to a user
 * (AppConfig.bindThirdParty).
 *   POST /api/bindThirdParty (uid, type "1" Weibo / "2" QQ / "3" WeChat..., openId, nickName,
 *        action "bind" | "unbind")  {success, msg}. A platform account serves one user; a user
 *        binds one account of each platform; unbinding needs an existing binding.
 */
public class AccountBindApi implements ForumServer.Api {

    @Override
    public void register(ForumServer server) {
        server.handle("/api/bindThirdParty", r -> {
            String uid = r.param("uid", "");
            String type = r.param("type", "");
            String openId = r.param("openId", "");
            String action = r.param("action", "bind");
            if (uid.isEmpty() || "0".equals(uid) || type.isEmpty()) {
                return ForumServer.Answer.json(ForumServer.map("success", false, "msg", "请先登录"));
            }
            List<Map<String, String>> all = server.records("binding");
            synchronized (all) {
                if ("unbind".equals(action)) {
                    boolean removed = all.removeIf(m -> uid.equals(m.get("uid")) && type.equals(m.get("type")));
                    return ForumServer.Answer.json(ForumServer.map("success", removed, "msg", removed ? "解绑成功" : "尚未绑定"));
                }
                if (openId.isEmpty()) {
                    return ForumServer.Answer.json(ForumServer.map("success", false, "msg", "缺少第三方账号"));
                }
                for (Map<String, String> m : all) {
                    if (type.equals(m.get("type")) && openId.equals(m.get("openId")) && !uid.equals(m.get("uid"))) {
                        return ForumServer.Answer.json(ForumServer.map("success", false, "msg", "该账号已绑定其他用户"));
                    }
                }
                all.removeIf(m -> uid.equals(m.get("uid")) && type.equals(m.get("type")));
            }
            server.store("binding", r, "uid", uid, "type", type, "openId", openId, "nickName", r.param("nickName", ""));
            return ForumServer.Answer.json(ForumServer.map("success", true, "msg", "绑定成功"));
        });
    }
}

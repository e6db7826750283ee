package forumserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Part of the server stand-in (see ForumServer): the accounts. A user is a "user" record (uid,
 * mobile, password in plain text, and what the user changed: nickName, sex, address, userDes,
 * userCover, faceUrl, otherID, uType); a mobile is the country code and number as one key ("0086"
 * and no code give the bare number). Passwords arrive as RequestSigner.encrypt under the key of
 * the screen that sent them (the login's or the register screen's) and are read with the one
 * that opens them.
 *   POST /api/sendSmsCode, /api/sendVoiceCode (countryCode, mobile, csessionid, nc_token, nc_scene,
 *        sig: the slider's result)  {success, msg}; the code (6 digits) is kept as an "smsCode"
 *        record {mobile, code}: the message the phone gets
 *   POST /api/register (mobile, password, verifyCode, countryCode, nickName, otherID)  the account;
 *        each request is kept as a "register" record
 *   POST /api/login (mobile, password, countryCode)  the account
 *   POST /api/resetPassword (mobile, password, verifyCode, countryCode)  {success, msg}
 *   POST /api/bindPhone (uid, otherPhone)  {success, msg}: the user's phone changes
 *   POST /api/bindThirdPartyPhone (mobile, verifyCode, password: the platform's code, uType)
 *        the account the phone belongs to (a new one when none), now bound to the platform
 *   POST /api/loginByOther (code, uType 1 Weibo / 2 QQ / 3 WeChat, nickName, faceUrl)  the account
 *        bound to that platform account ("binding" records, as AccountBindApi keeps them); a new
 *        one (firstRegister, needBindPhone) when there is none
 *   POST /api/submitInviteCode (uid, inviteCode)  {success, msg}: every user's invite code is
 *        "YQ" + uid; stored as an "invite" record {uid, inviter}
 *   POST /api/verifyUserInfo (code, name)  {success, msg, otherID, isRegister}: data.json's
 *        verifyCodes; isRegister when a user registered with that otherID
 *   POST /api/modifyUserInfo (uid, nickName, sex, address, userDes (both URL-encoded), userCover,
 *        faceUrl, newPassword)  {success, msg}
 *   GET  /api/getUserBaseInfo?uid=  {uType, userGroupInfo, interaction{commentReply, tipoffReply,
 *        ...}, userReward, userSubscribe}: replies to the user's comments and tips, the
 *        subscription-account application's status
 * The account: {success, msg, uid, sid, userID, mobile, countryCode, nickName, fullName, faceUrl,
 * userCover, userDes, sex, address, uType, isThirdPartyLogin, firstRegister, needBindPhone, scores
 * (the points of "jifen" records), inviteNum, inviteCode, userGroupInfo, userReward (the user's
 * reward and rewardUrl), userSubscribe, bindings (the user's third-party accounts: type, openId, nickName)}.
 */
public class UserApi implements ForumServer.Api {

    /** The login screen's password key, and the register screen's. */
    static final String[] PASSWORD_KEYS = {"YOUR_AES_KEY", "YOUR_ENCRYPTION_KEY"};

    private ForumServer server;
    private final SecureRandom random = new SecureRandom();

    private static ForumServer.Answer answer(boolean success, String msg) {
        return ForumServer.Answer.json(ForumServer.map("success", success, "msg", msg));
    }

    /** The phone as one key: a country code other than 0086 goes before the number. */
    static String phone(String countryCode, String mobile) {
        mobile = mobile.trim();
        if (countryCode.isEmpty() || "0086".equals(countryCode) || mobile.isEmpty() || mobile.startsWith(countryCode)) {
            return mobile;
        }
        return countryCode + mobile;
    }

    private static String phone(ForumServer.Request r, String name) {
        return phone(r.param("countryCode"), r.param(name));
    }

    Map<String, String> user(String uid) {
        List<Map<String, String>> users = server.select("user", "uid", uid);
        return users.isEmpty() ? null : users.get(0);
    }

    private Map<String, String> userByPhone(String mobile) {
        List<Map<String, String>> users = mobile.isEmpty() ? new ArrayList<>() : server.select("user", "mobile", mobile);
        return users.isEmpty() ? null : users.get(0);
    }

    /** The password as sent, opened with the key it was sealed with; null when none opens it. */
    static String password(String sealed) {
        for (String key : PASSWORD_KEYS) {
            try {
                byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
                Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
                c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(hash, 0, 16, "AES"));
                String plain = new String(c.doFinal(java.util.Base64.getDecoder().decode(sealed.replace(' ', '+'))), StandardCharsets.UTF_8);
                if (!plain.isEmpty() && plain.chars().allMatch(ch -> ch >= 0x20 && ch != 0xfffd)) {
                    return plain;
                }
            } catch (IllegalArgumentException | java.security.GeneralSecurityException e) {
                // not sealed with this key
            }
        }
        return null;
    }

    /** The code last sent to the phone equals the one typed (a code is good once). */
    private boolean codeMatches(String mobile, String code) {
        List<Map<String, String>> sent = server.select("smsCode", "mobile", mobile);
        if (code.trim().isEmpty() || sent.isEmpty() || !sent.get(sent.size() - 1).get("code").equals(code.trim())) {
            return false;
        }
        server.records("smsCode").removeAll(sent);
        return true;
    }

    private static String decoded(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
            return text;
        }
    }

    private Map<String, Object> account(Map<String, String> u, boolean firstRegister) {
        String uid = u.get("uid");
        boolean third = ForumServer.intOf(u.getOrDefault("uType", "0"), 0) > 0;
        List<Map<String, String>> applied = server.select("subscribeApply", "uid", uid);
        List<Map<String, Object>> bindings = new ArrayList<>();
        for (Map<String, String> b : server.select("binding", "uid", uid)) {
            bindings.add(ForumServer.map("type", b.get("type"), "openId", b.get("openId"), "nickName", b.getOrDefault("nickName", "")));
        }
        return ForumServer.map("success", true, "msg", firstRegister ? "注册成功" : "登录成功",
                "uid", ForumServer.intOf(uid, 0), "sid", "xgrb", "userID", uid,
                "mobile", u.getOrDefault("mobile", ""), "countryCode", u.getOrDefault("countryCode", "0086"),
                "nickName", u.getOrDefault("nickName", "用户" + uid), "fullName", u.getOrDefault("fullName", ""),
                "faceUrl", u.getOrDefault("faceUrl", ""), "userCover", u.getOrDefault("userCover", ""),
                "userDes", u.getOrDefault("userDes", ""), "sex", ForumServer.intOf(u.getOrDefault("sex", "0"), 0),
                "address", u.getOrDefault("address", ""), "uType", ForumServer.intOf(u.getOrDefault("uType", "0"), 0),
                "isThirdPartyLogin", third, "firstRegister", firstRegister,
                "needBindPhone", u.getOrDefault("mobile", "").isEmpty(),
                "scores", SiteApi.points(server, uid), "inviteNum", server.select("invite", "inviter", uid).size(), "inviteCode", "YQ" + uid,
                "userGroupInfo", new ArrayList<>(),
                "userReward", ForumServer.map("canApplyRewardCount", u.getOrDefault("reward", "0"), "rewardUnit", "元", "userRewardUrl", u.getOrDefault("rewardUrl", "")),
                "userSubscribe", ForumServer.map("status", applied.isEmpty() ? 0 : ForumServer.intOf(applied.get(0).get("status"), 0)),
                "bindings", bindings);
    }

    @Override
    public void register(ForumServer server) {
        this.server = server;
        ForumServer.Endpoint sendCode = r -> {
            String mobile = phone(r, "mobile");
            if (mobile.isEmpty()) {
                return answer(false, "请输入手机号");
            }
            if (r.param("nc_token").isEmpty() || r.param("sig").isEmpty()) {
                return answer(false, "请先完成滑动验证");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            server.store("smsCode", r, "mobile", mobile, "code", code, "voice", String.valueOf(r.path.contains("Voice")));
            return answer(true, r.path.contains("Voice") ? "语音验证码即将来电" : "验证码已发送");
        };
        server.handle("/api/sendSmsCode", sendCode);
        server.handle("/api/sendVoiceCode", sendCode);
        server.handle("/api/register", r -> {
            String mobile = phone(r, "mobile");
            server.store("register", r, "mobile", mobile);
            String password = password(r.param("password"));
            if (mobile.isEmpty() || password == null) {
                return answer(false, "请输入手机号和密码");
            }
            if (userByPhone(mobile) != null) {
                return answer(false, "该手机号已注册");
            }
            if (!codeMatches(mobile, r.param("verifyCode"))) {
                return answer(false, "验证码错误");
            }
            Map<String, String> u = server.store("user", r, "uid", String.valueOf(server.newId()), "mobile", mobile, "password", password);
            u.remove("verifyCode");
            return ForumServer.Answer.json(account(u, true));
        });
        server.handle("/api/login", r -> {
            Map<String, String> u = userByPhone(phone(r, "mobile"));
            if (u == null || !u.get("password").equals(password(r.param("password")))) {
                return answer(false, "手机号或密码错误");
            }
            server.store("login", r, "uid", u.get("uid"));
            return ForumServer.Answer.json(account(u, false));
        });
        server.handle("/api/resetPassword", r -> {
            String mobile = phone(r, "mobile");
            String password = password(r.param("password"));
            Map<String, String> u = userByPhone(mobile);
            if (u == null) {
                return answer(false, "该手机号未注册");
            }
            if (password == null) {
                return answer(false, "请输入新密码");
            }
            if (!codeMatches(mobile, r.param("verifyCode"))) {
                return answer(false, "验证码错误");
            }
            u.put("password", password);
            return answer(true, "密码已重置");
        });
        server.handle("/api/bindPhone", r -> {
            Map<String, String> u = user(r.param("uid"));
            String mobile = phone(r, "otherPhone");
            if (u == null) {
                return answer(false, "请先登录");
            }
            if (mobile.isEmpty()) {
                return answer(false, "请输入手机号");
            }
            Map<String, String> owner = userByPhone(mobile);
            if (owner != null && owner != u) {
                return answer(false, "该手机号已绑定其他账号");
            }
            u.put("mobile", mobile);
            u.put("countryCode", r.param("countryCode", "0086"));
            return answer(true, "绑定成功");
        });
        server.handle("/api/bindThirdPartyPhone", r -> {
            String mobile = phone(r, "mobile");
            String openId = r.param("password");
            String type = r.param("uType", "3");
            if (mobile.isEmpty() || openId.isEmpty()) {
                return answer(false, "请输入手机号");
            }
            if (!codeMatches(mobile, r.param("verifyCode"))) {
                return answer(false, "验证码错误");
            }
            Map<String, String> u = userByPhone(mobile);
            boolean created = u == null;
            if (created) {
                u = server.store("user", r, "uid", String.valueOf(server.newId()), "mobile", mobile, "password", "", "uType", type);
            }
            List<Map<String, String>> bindings = server.records("binding");
            synchronized (bindings) {
                bindings.removeIf(b -> type.equals(b.get("type")) && openId.equals(b.get("openId")));
            }
            server.store("binding", r, "uid", u.get("uid"), "type", type, "openId", openId);
            return ForumServer.Answer.json(account(u, created));
        });
        server.handle("/api/loginByOther", r -> {
            String openId = r.param("code");
            String type = r.param("uType");
            if (openId.isEmpty() || type.isEmpty()) {
                return answer(false, "授权失败，请重试");
            }
            List<Map<String, String>> bound = server.select("binding", "type", type, "openId", openId);
            Map<String, String> u = bound.isEmpty() ? null : user(bound.get(0).get("uid"));
            boolean created = u == null;
            if (created) {
                u = server.store("user", r, "uid", String.valueOf(server.newId()), "mobile", "", "password", "", "uType", type);
                u.remove("code");
                server.store("binding", r, "uid", u.get("uid"), "type", type, "openId", openId);
            }
            server.store("login", r, "uid", u.get("uid"));
            return ForumServer.Answer.json(account(u, created));
        });
        server.handle("/api/submitInviteCode", r -> {
            String uid = r.param("uid");
            String code = r.param("inviteCode").trim();
            Map<String, String> inviter = code.startsWith("YQ") ? user(code.substring(2)) : null;
            if (user(uid) == null) {
                return answer(false, "请先登录");
            }
            if (inviter == null) {
                return answer(false, "邀请码不存在");
            }
            if (inviter.get("uid").equals(uid)) {
                return answer(false, "不能填写自己的邀请码");
            }
            if (!server.select("invite", "uid", uid).isEmpty()) {
                return answer(false, "已填写过邀请码");
            }
            server.store("invite", r, "inviter", inviter.get("uid"));
            return answer(true, "邀请码提交成功");
        });
        server.handle("/api/verifyUserInfo", r -> {
            String code = r.param("code").trim();
            String name = r.param("name").trim();
            if (code.isEmpty() || name.isEmpty()) {
                return answer(false, "请输入身份验证码和姓名");
            }
            for (JsonElement e : server.data().getAsJsonArray("verifyCodes")) {
                JsonObject v = e.getAsJsonObject();
                if (v.get("code").getAsString().equals(code) && v.get("name").getAsString().equals(name)) {
                    String otherID = v.get("otherID").getAsString();
                    return ForumServer.Answer.json(ForumServer.map("success", true, "msg", "验证成功", "otherID", otherID,
                            "isRegister", !server.select("user", "otherID", otherID).isEmpty()));
                }
            }
            return answer(false, "身份验证码与姓名不符");
        });
        server.handle("/api/modifyUserInfo", r -> {
            Map<String, String> u = user(r.param("uid"));
            if (u == null) {
                return answer(false, "请先登录");
            }
            String nickName = r.param("nickName").trim();
            for (Map<String, String> other : server.select("user", "nickName", nickName)) {
                if (!nickName.isEmpty() && other != u) {
                    return answer(false, "该昵称已被使用");
                }
            }
            if (!nickName.isEmpty()) {
                u.put("nickName", nickName);
            }
            for (String key : new String[]{"sex", "userCover", "faceUrl"}) {
                if (r.params.containsKey(key)) {
                    u.put(key, r.param(key));
                }
            }
            for (String key : new String[]{"address", "userDes"}) {
                if (r.params.containsKey(key)) {
                    u.put(key, decoded(r.param(key)));
                }
            }
            String newPassword = password(r.param("newPassword"));
            if (newPassword != null) {
                u.put("password", newPassword);
            }
            return answer(true, "修改成功");
        });
        server.handle("/api/getUserBaseInfo", r -> {
            String uid = r.param("uid");
            Map<String, String> u = user(uid);
            if (u == null) {
                return answer(false, "用户不存在");
            }
            int commentReply = 0;
            for (Map<String, String> c : server.select("comment")) {
                if (uid.equals(c.getOrDefault("uid", c.get("userID")))) {
                    commentReply += server.select("comment", "parentID", c.get("commentID")).size();
                }
            }
            int tipoffReply = 0;
            for (Map<String, String> t : server.select("tipOff", "uid", uid)) {
                tipoffReply += server.select("tipOffReply", "id", t.get("id")).size();
            }
            Map<String, Object> a = account(u, false);
            return ForumServer.Answer.json(ForumServer.map("uType", a.get("uType"), "userGroupInfo", a.get("userGroupInfo"),
                    "interaction", ForumServer.map("commentReply", commentReply, "tipoffReply", tipoffReply,
                            "politicsReply", 0, "activityReply", 0, "askPlusReply", 0, "topicPlusReply", 0, "couponReply", 0,
                            "unRedMsgReply", 0),
                    "userReward", a.get("userReward"), "userSubscribe", a.get("userSubscribe"), "bindings", a.get("bindings")));
        });
    }
}

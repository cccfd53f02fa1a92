package com.norterio.stub.server;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import static com.norterio.stub.server.Http.fail;
import static com.norterio.stub.server.Http.ok;

/**
 * Sign-in and account endpoints of the server stand-in: SMS codes, password / code / WeChat login,
 * register, reset password, scan to go live, the account list, basic info and account deletion
 * (with its console page). Login data has the keys of the app's LoginInfoBean.
 */
final class AccountApi implements StubServer.Area {

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    private State state;

    @Override
    public void register(StubServer server) {
        state = server.state();
        Http http = server.http();
        http.route("POST", "/Mobile/Tools/sendVerifyCodeCommon", false, req -> {
            String phone = req.param("phone_number");
            String type = req.param("type");
            if (phone == null || !PHONE.matcher(phone).matches()) return fail("400", "手机号不合法");
            if ("appRegist".equals(type) && state.accountByMobile(phone) != null) return fail("400", "该手机号已注册");
            if ("appLogin".equals(type) && state.accountByMobile(phone) == null) return fail("400", "该手机号未注册");
            state.sendSms(phone, type);
            return ok("发送成功", "");
        });
        http.route("POST", "/Mobile/Login/userLogin", false, req -> {
            State.Account account = state.accountByMobile(req.param("mobile"));
            if (account == null || account.password == null || !account.password.equalsIgnoreCase(String.valueOf(req.param("password")))) {
                return fail("400", "账号或密码错误");
            }
            return ok("登录成功", loginInfo(account, null));
        });
        http.route("POST", "/Mobile/Login/loginWithoutPwd", false, req -> {
            String mobile = req.param("mobile");
            State.Account account = state.accountByMobile(mobile);
            if (account == null) return fail("400", "该手机号未注册");
            if (!state.checkSms(mobile, "appLogin", req.param("sms_code"))) return fail("400", "验证码错误");
            return ok("登录成功", loginInfo(account, null));
        });
        http.route("POST", "/Mobile/Login/resetPwd", false, req -> {
            String mobile = req.param("mobile");
            String pwd = req.param("pwd");
            State.Account account = state.accountByMobile(mobile);
            if (account == null) return fail("400", "该手机号未注册");
            if (!state.checkSms(mobile, "appLogin", req.param("code"))) return fail("400", "验证码错误");
            if (pwd == null || pwd.isEmpty()) return fail("400", "请输入密码");
            if (!pwd.equals(req.param("confirm_pwd"))) return fail("400", "两次输入的密码不一致");
            // The app sends the new password plain here and its MD5 at login.
            account.password = State.md5(pwd);
            state.useSms(mobile, "appLogin");
            return ok("密码修改成功", "");
        });
        http.route("POST", "/Mobile/Login/accountWechatLogin", false, req -> {
            State.WxUser wx = state.resolveWechat(req.param("code"));
            if (wx == null) return fail("400", "微信授权失败，请重试");
            JsonElement ignore = req.json.get("ignore_sub_account");
            boolean ignoreSubAccounts = ignore != null && ignore.isJsonPrimitive() && ignore.getAsBoolean();
            State.Account account = state.accountByUnionid(wx.unionid);
            if (account != null) return ok("登录成功", loginInfo(account, wx));
            if (!ignoreSubAccounts && !state.subAccountsOf(wx.unionid).isEmpty()) return ok("登录成功", loginInfo(null, wx));
            return fail("100018", "该微信未绑定账号，请先注册", Json.obj("encrypt_token", state.registration(wx)));
        });
        http.route("POST", "/Wx/HolyApp/reg", false, req -> {
            String key = req.param("encrypt_token");
            String mobile = req.param("mobile");
            State.WxUser wx = state.registrationUser(key);
            if (wx == null) return fail("400", "微信授权已失效，请重新授权");
            if (mobile == null || !PHONE.matcher(mobile).matches()) return fail("400", "请输入正确的手机号");
            if (!state.checkSms(mobile, "appRegist", req.param("sms_code"))) return fail("400", "验证码错误");
            if (state.accountByMobile(mobile) != null) return fail("400", "该手机号已注册");
            String password = req.param("password");
            if (password == null || password.isEmpty()) return fail("400", "请输入密码");
            State.Account account = state.addAccount(mobile, null);
            account.password = password;
            account.unionid = wx.unionid;
            account.openid = wx.openid;
            account.nickname = wx.nickname;
            account.photo = wx.photo;
            state.useSms(mobile, "appRegist");
            state.endRegistration(key);
            return ok("注册成功", Json.obj("uid", account.uid));
        });
        http.route("POST", "/Mobile/Login/scanCodeLive", false, req -> {
            State.Room room = state.scanLiveRoom(req.param("key"));
            if (room == null) return fail("400", "二维码已失效");
            State.WxUser wx = state.resolveWechat(req.param("code"));
            if (wx == null) return fail("400", "微信授权失败，请重试");
            State.Session session = state.login(room.ownerUid, null, wx.unionid);
            return ok(Json.obj("token", session.token, "uid", room.ownerUid, "unionid", wx.unionid, "roomId", room.id));
        });
        http.route("POST", "/Mobile/Ucenter/getAccountList", true, req -> {
            State.Session s = req.session;
            State.Account own = s.subId == null ? state.account(s.uid) : state.accountByUnionid(s.unionid);
            return ok(loginInfo(own, state.wxUser(s.unionid)));
        });
        http.route("GET", "/Mobile/Ucenter/appUserBase", true, req -> {
            State.Account account = state.account(req.session.uid);
            return ok(Json.obj("mobile", account.mobile, "firstName", account.nickname, "photo", account.photo,
                    "clientType", account.clientType));
        });
        http.route("POST", "/Mobile/User/sendMsgByDoDelete", true, req -> {
            State.Account account = deletable(req);
            if (account == null) return fail("400", "手机号与当前账号不一致");
            state.sendSms(account.mobile, "doDelete");
            return ok("发送成功", "");
        });
        http.route("POST", "/Mobile/User/doDelete", true, req -> {
            State.Account account = deletable(req);
            if (account == null) return fail("400", "手机号与当前账号不一致");
            if (!state.checkSms(account.mobile, "doDelete", req.param("code"))) return fail("400", "验证码错误");
            state.useSms(account.mobile, "doDelete");
            state.deleteAccount(account.uid);
            return ok("注销成功", "");
        });
        http.route("GET", "/Mobile/Index/cancellation", false, req -> Http.html(cancellationPage(req.session)));
        http.route("GET", "/Mobile/Index", false, req -> Http.html(page("控制台", "<p>控制台首页</p>")));
    }

    /**
     * Login data as LoginInfoBean reads it: the person's own account (null when they have none,
     * then token is null) and the sub-accounts their WeChat user may act as.
     */
    private Map<String, Object> loginInfo(State.Account own, State.WxUser wx) {
        String unionid = own != null && own.unionid != null ? own.unionid : wx == null ? null : wx.unionid;
        State.Session session = own == null ? null : state.login(own.uid, null, unionid);
        List<Map<String, Object>> subs = new ArrayList<>();
        for (State.SubAccount sub : state.subAccountsOf(unionid)) {
            State.Account parent = state.account(sub.parentUid);
            if (parent == null) continue;
            State.Session subSession = sub.closed ? null : state.login(parent.uid, sub.id, unionid);
            subs.add(Json.obj("sub_account_id", sub.id, "parent_account_id", parent.uid,
                    "room_scope", sub.roomScope, "sub_role_id", sub.roleId, "sub_role_name", sub.roleNames,
                    "account_photo", parent.photo, "account_name", parent.nickname,
                    "openid", wx == null ? null : wx.openid, "unionid", unionid,
                    "token", subSession == null ? null : subSession.token,
                    "expiration_time", subSession == null ? null : subSession.expirationTime(),
                    "status", sub.closed ? 1 : 0));
        }
        return Json.obj("uid", own == null ? null : own.uid,
                "openid", own != null ? own.openid : wx == null ? null : wx.openid,
                "unionid", unionid,
                "photo", own != null ? own.photo : wx == null ? null : wx.photo,
                "name", own != null ? own.nickname : wx == null ? null : wx.nickname,
                "mobile", own == null ? null : own.mobile,
                "is_mobile_bind", own != null && own.mobile != null ? 1 : 0,
                "is_wechat_bind", own != null && own.unionid != null ? 1 : 0,
                "has_bind_account", own != null,
                "wechat_user_space_id", own == null ? null : own.wusId,
                "token", session == null ? null : session.token,
                "expiration_time", session == null ? null : session.expirationTime(),
                "sub_accounts", subs);
    }

    /** The logged-in main account, when uid (if sent) and mobile are its own; else null. */
    private State.Account deletable(Http.Req req) {
        State.Account account = state.account(req.session.uid);
        String uid = req.param("uid");
        if (req.session.subId != null || (uid != null && !uid.isEmpty() && !uid.equals(account.uid))) return null;
        return account.mobile != null && account.mobile.equals(req.param("mobile")) ? account : null;
    }

    /** The console's account-deletion page; the app answers its two calls itself (ClearUserInfoActivity). */
    private String cancellationPage(State.Session session) {
        if (session == null) return page("注销账号", "<p>登录状态已失效,请重新登录</p>");
        return page("注销账号", "<p>注销后账号的全部数据将被删除且无法恢复</p>"
                + "<p><input class=\"mobile-inp\" placeholder=\"请输入手机号\"></p>"
                + "<p><input class=\"code-inp\" placeholder=\"请输入验证码\"> <button onclick=\"send()\">获取验证码</button></p>"
                + "<p><button onclick=\"del()\">确认注销</button> <a href=\"/Mobile/Index\">取消</a></p><p id=\"msg\"></p>"
                + "<script>function v(c){return document.getElementsByClassName(c)[0].value;}"
                + "function post(p,d){return fetch(p,{method:'POST',headers:{'Content-Type':'application/x-www-form-urlencoded'},"
                + "body:new URLSearchParams(d)}).then(function(r){return r.json();}).then(function(j){"
                + "document.getElementById('msg').textContent=j.msg;return j;});}"
                + "function send(){post('/Mobile/User/sendMsgByDoDelete',{mobile:v('mobile-inp'),ios_android:'1'});}"
                + "function del(){post('/Mobile/User/doDelete',{mobile:v('mobile-inp'),code:v('code-inp'),ios_android:'1'})"
                + ".then(function(j){if(j.code=='200'||j.code=='1')location.href='/Mobile/Index';});}</script>");
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body + "</body></html>";
    }
}

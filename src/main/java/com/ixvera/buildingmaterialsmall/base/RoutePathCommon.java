/*
 * ARouter route paths, passed to routeActivity in the base activity and fragment and matched
 * against the @Route path declared on the target. Each path has the form /group/name, and ARouter
 * treats the first segment as the group, so screens that share it are loaded together. Some groups
 * mix screens; for example, submit_review and binding_acc_ac sit under /wallet.
 */
package com.ixvera.buildingmaterialsmall.base;

/**
 * Paths must be unique across the app, because two targets declaring the same path collide.
 */
public class RoutePathCommon {

    //==========================
    //登录
    public static final String ACTIVITY_FORGET_PWD = "/login/forget";
    /**
     * Login and register share the login group with the forget-password path.
     */
    public static final String ACTIVITY_LOGIN = "/login/login";
    public static final String ACTIVITY_REGISTER = "/login/register";
    //==========================
    //主页
    public static final String ACTIVITY_MAIN = "/main/main";

    //消息中心首页
    public static final String FRAGMENT_MESSAGE = "/message/message";

    //个人中心
    public static final String ACTIVITY_USER = "/user/user";

    //个人中心 - 钱包
    public static final String ACTIVITY_USER_WALLET = "/wallet/user_wallet";
    //明细
    public static final String ACTIVITY_USER_WALLET_DETAIL = "/wallet/user_wallet_detail";
    //充值
    public static final String ACTIVITY_RECHARGE = "/wallet/recharge";
    //提现
    public static final String ACTIVITY_WITHDRAW = "/wallet/withdraw";
    //绑定微信
    public static final String ACTIVITY_BINDING_WX_PAY = "/wallet/binding_wx_pay";
    //绑定支付宝
    public static final String ACTIVITY_BINDING_ALI_PAY = "/wallet/binding_ali_pay";
    //绑定银行卡
    public static final String ACTIVITY_BINDING_BANK_PAY = "/wallet/binding_bank_pay";
    //提现明细
    public static final String ACTIVITY_WITHDRAW_DETAIL = "/wallet/withdraw_detail";


    //个人中心 - 个人信息
    public static final String ACTIVITY_MEMBER = "/member/member";


    //设置
    public static final String ACTIVITY_SETTINGS = "/settings/settings";
    //反馈
    public static final String ACTIVITY_FEEDBACK = "/settings/feedback";

    //联系我们
    public static final String ACTIVITY_CONTACT_US = "/settings/contact";
    //关于我们
    public static final String ACTIVITY_ABOUT_US = "/settings/about";
    //服务协议
    public static final String ACTIVITY_AGREEMENT = "/settings/agreement";
    //====================================
    //地址列表
    public static final String ACTIVITY_ADDRESS = "/address/list";
    //添加地址
    public static final String  ACTIVITY_ADD_ADDRESS = "/address/add";
    //账户与安全选项
    public static final String  ACTIVITY_ACCOUNT_SAFE = "/settings/safe";
    /**
     * The settings group holds modify, modifyPhone, modify_password, modifyPwd and modify_old as
     * separate paths. Each must match its target exactly, including case and underscores.
     */
    public static final String ACTIVITY_MODIFY = "/settings/modify";
    //修改验证码填写
    public static final String ACTIVITY_MODIFY_PHONE = "/settings/modifyPhone";
    /**
     * Differs from ACTIVITY_MODIFY_PWD only in spelling, yet the two constants open different
     * routes.
     */
    public static final String ACTIVITY_MODIFY_PASSWORD = "/settings/modify_password";
    //验证码修改密码
    public static final String ACTIVITY_MODIFY_PWD = "/settings/modifyPwd";
    //查看反馈记录
    public static final String ACTIVITY_Feedback_Record = "/settings/feedback_record";
    public static final String ACTIVITY_MODIFY_OLD = "/settings/modify_old";
    //修改密码
    public static final String ACTIVITY_MODIFY_PWD_PAY = "/settings/feedback_modify_pwd_pay";
    //==========================
    //车辆认证
    public static final String ACTIVITY_AUTH= "/auth/auth";
    //提交审核
    public static final String ACTIVITY_SUBMIT_REVIEW = "/wallet/submit_review";
    //绑定账户
    public static final String ACTIVITY_BINDING_ACC = "/wallet/binding_acc_ac";

    //==========================
    //优惠券
    public static final String ACTIVITY_COUPONS = "/coupon/CouponsActivity";
    //代金券
    public static final String ACTIVITY_VOUCHER = "/coupon/VoucherActivity";
    //==========================
    //消息中心
    public static final String FRAGMENT_MESSAGE_CENTER = "/message/MessageCenterFragment";
    /**
     * Shares the message group with the fragment paths. For a fragment path, navigation() returns
     * the fragment instead of starting a screen.
     */
    public static final String ACTIVITY_MESSAGE_CENTER = "/message/MessageCenterActivity";


}

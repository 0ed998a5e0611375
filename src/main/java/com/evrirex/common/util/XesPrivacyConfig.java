package com.evrirex.common.util;

/**
 * 隐私弹窗里的固定文案。协议名称在文案中的位置用来加点击链接，所以名称不能放在文案开头。
 */
public class XesPrivacyConfig {
    /** 用户协议的名称，在隐私文案中被设成可点击的链接。 */
    public static final String XES_PRIVACY_USER_NAME = "《用户协议》";

    /** 用户不同意隐私政策时的“仅浏览”提示，含三个可点击的协议名称。 */
    public static final String XES_PRIVACY_TOUR_MESSAGE = "不同意" + XES_PRIVACY_USER_NAME
            + "、《用户个人信息保护政策》和《儿童个人信息保护规则》将无法使用完整功能。"
            + "您可以选择仅浏览，或退出APP。";

    /** 未满14岁用户需监护人同意的提示，含可点击的《儿童个人信息保护规则》。 */
    public static final String XES_PRIVACY_YOUNGER_MESSAGE = "若您是未满14周岁的未成年人，请在监护人阅读并同意"
            + "《儿童个人信息保护规则》后，由监护人点击同意。";
}

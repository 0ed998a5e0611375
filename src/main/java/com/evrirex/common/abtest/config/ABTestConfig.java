/*
 * String constants for A/B test configuration: the address of the remote test-config endpoint and
 * two identifier strings.
 */
package com.evrirex.common.abtest.config;

/**
 * 功能描述: 配置信息
 */

public class ABTestConfig {

	public static final String TEST_CONFIG_URL = "https://api.edu-shop.example/mall/app/Users/testConfig";	//线上地址

	public static final String AB_TEST_CONFIG_EXPERIENCE_URL = "ab_test_config_experience_url";

	/**
	 * 新用户弹窗标记
	 */
	public static final String TEST_CONFIG_NEW_USER_POP_FLAG = "test_config_new_user_pop_flag";
}

package com.EldaLio.module.login;

/**
 * 切换账号页面, 与登录页面相同
 */
public class SwitchAccountActivity extends LoginActivity {
}

/*
 * Shared instance that maps a request number to its path, so 5 becomes "api/5".
 */
package com.EldaLio.net;

/**
 * 按请求编号生成请求路径
 */
public class ApiRequestFactory {
    private static final ApiRequestFactory instance = new ApiRequestFactory();

    public static ApiRequestFactory getInstance() {
        return instance;
    }

    public String create(int type) {
        return "api/" + type;
    }
}

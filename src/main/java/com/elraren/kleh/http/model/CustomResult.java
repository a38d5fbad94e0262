package com.elraren.kleh.http.model;

/**
 * 不读取内容的接口返回
 */
public class CustomResult {
}

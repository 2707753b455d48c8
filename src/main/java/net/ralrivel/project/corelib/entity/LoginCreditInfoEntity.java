package net.ralrivel.project.corelib.entity;

/**
 * 登录信用Json格式解析
 */
@SuppressWarnings("unused")
public class LoginCreditInfoEntity {
}

package net.ralrivel.project.corelib.gson;

/**
 * 与 GsonUtil 相同的解析方法（沿用的旧名）
 */
public class GsonUtils extends GsonUtil {
}

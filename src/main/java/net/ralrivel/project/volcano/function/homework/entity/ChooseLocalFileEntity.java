package net.ralrivel.project.volcano.function.homework.entity;

/**
 * 本地选择文件
 */
public class ChooseLocalFileEntity
{
}

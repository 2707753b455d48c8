/*
 * Lets callers ask whether an input view is currently shown.
 */
package net.ralrivel.project.corelib.widget.input;

/**
 * 输入视图接口，所有输入视图组件须实现
 */
public interface IInputView {
    boolean isVisible();
}

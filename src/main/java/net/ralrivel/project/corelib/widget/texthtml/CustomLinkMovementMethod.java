/*
 * Handles taps on spans in a TextView. A touch down selects the text of the span under the finger.
 * A touch up either calls the first ClickableImageSpan found among the extra span classes, or
 * posts every span of the main class under the finger to the handler as message 200, wrapped in a
 * MessageSpan with the widget. Instances come from getInstance with a handler and a span class,
 * and setOtherSpanClassArr adds the classes searched for image spans. When no span is under the
 * touch, the selection is cleared and the event goes to Touch for scrolling and then to
 * LinkMovementMethod.
 */
package net.ralrivel.project.corelib.widget.texthtml;

import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 自定义 LinkMovementMethod
 */
public class CustomLinkMovementMethod extends LinkMovementMethod {

    // Handler
    private Handler handler = null;
    // spanClass
    private Class spanClass = null;
    /**
     * Extra span classes: image spans found through them win over spanClass spans, and any span
     * matched here is removed from the spanClass list.
     */
    private Class[] otherSpanClassArr = null;

    /**
     * Each call makes its own instance, so a text's clicks go to the handler and span class passed
     * for it, not to those of an earlier screen.
     */
    public static CustomLinkMovementMethod getInstance(Handler _handler, Class _spanClass) {
        CustomLinkMovementMethod instance = new CustomLinkMovementMethod();
        instance.handler = _handler;
        instance.spanClass = _spanClass;
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        // A true result means a span consumed the event, so default link handling is skipped.
        if (touchSpan(widget, buffer, event)){
            return true;
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    /**
     * 处理 ClickSpan 事件
     *
     * @param widget
     * @param buffer
     * @param event
     * @return true 表示当前的TouchEvent已经被当前的ClickableSpan处理了
     */
    private boolean touchSpan(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        // Only down and up are handled, so move and cancel return false and fall through to the
        // superclass.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // The touch point is turned into layout coordinates by subtracting padding and adding
            // scroll: a touch at x=120 with 20 px padding and no scroll gives x=100.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            // This is the character offset nearest the touch, used to query spans at that single
            // position.
            int off = layout.getOffsetForHorizontal(line, x);

            // 当前坐标可能存在的
            Object[] currentSpans = buffer.getSpans(off, off, spanClass);
            List<Object> currentSpanList = new ArrayList<>(Arrays.asList(currentSpans));
            List<ClickableImageSpan> imageSpanList = new ArrayList<>();
            if (otherSpanClassArr != null && otherSpanClassArr.length > 0) {
                for (Class cls : otherSpanClassArr) {
                    // spanClass itself is skipped, so its spans stay in the main list rather than
                    // being removed.
                    if (cls != null && cls != spanClass) {
                        Object[] otherSpans = buffer.getSpans(off, off, cls);
                        if (otherSpans != null && otherSpans.length > 0) {
                            for (Object obj : otherSpans) {
                                if (obj instanceof ClickableImageSpan) {
                                    ClickableImageSpan imageSpan = (ClickableImageSpan) obj;
                                    // The same image span can match two extra classes, and this
                                    // check keeps it in the list once.
                                    if (imageSpanList.contains(imageSpan)) {
                                        continue;
                                    }
                                    imageSpanList.add(imageSpan);
                                }
                                // A span found both as spanClass and through an extra class is
                                // dropped from the main list, so it is not reported twice.
                                if (!currentSpanList.isEmpty() && currentSpanList.contains(obj)) {
                                    currentSpanList.remove(obj);
                                }
                            }
                        }
                    }
                }
            }

            // Image spans take priority, so when both kinds sit at the offset the handler gets no
            // message.
            if (!imageSpanList.isEmpty()) {
                ClickableImageSpan[] imgClickEventArr = imageSpanList.toArray(new ClickableImageSpan[imageSpanList.size()]);
                if (action == MotionEvent.ACTION_UP) {
                    // Only the first image span is clicked, with its stored start, end, index and
                    // content.
                    ClickableImageSpan itemSpan = imgClickEventArr[0];
                    itemSpan.onClick(widget,itemSpan.getsIndex(),itemSpan.geteIndex(),itemSpan.getIndex(),itemSpan.getContent());
                    return true;
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer, buffer.getSpanStart(imgClickEventArr[0]), buffer.getSpanEnd(imgClickEventArr[0]));
                }
            } else if (!currentSpanList.isEmpty()) {
                // The handler must be set by this point, because every span of the main class at
                // the offset is sent to it in one message.
                Object[] ulEv = currentSpanList.toArray(new Object[currentSpanList.size()]);
                if (action == MotionEvent.ACTION_UP) {
                    //获取所有的spanClass
                    MessageSpan ma = new MessageSpan();
                    ma.setObj(ulEv);
                    ma.setView(widget);
                    Message message = handler.obtainMessage();
                    message.obj = ma;
                    message.what = 200;
                    message.sendToTarget();

                    return true;
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer, buffer.getSpanStart(ulEv[0]), buffer.getSpanEnd(ulEv[0]));
                }
            } else {
                // With no span under the touch, the old selection is cleared and Touch can still
                // scroll the text.
                Selection.removeSelection(buffer);
                Touch.onTouchEvent(widget, buffer, event);
                return false;
            }
        }
        return false;
    }

    /**
     * Returns true, which allows a selection anywhere in the text, not only on links.
     */
    public boolean canSelectArbitrarily() {
        return true;
    }

    @Override
    public boolean onKeyUp(TextView widget, Spannable buffer, int keyCode, KeyEvent event) {
        // Key releases are reported as unhandled, so the keyboard never triggers these spans.
        return false;
    }

    public void setOtherSpanClassArr(Class... otherSpanClassArr) {
        // Calling it with no arguments stores an empty array, which touchSpan treats like null.
        this.otherSpanClassArr = otherSpanClassArr;
    }
}

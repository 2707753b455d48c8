/*
 * Drives a live watched through the SDK's watch client. Host messages come in through onMessage
 * and are routed by dispatch, a static router the playback presenter reuses, to the document or
 * watch view. Chat goes to the chat or question view. The end of the live is also passed to the
 * document and video views.
 */
package com.pelvador.uilibs.watch;

import com.pelvador.business.MessageServer;
import com.pelvador.business.Watch;
import com.pelvador.uilibs.Param;
import com.pelvador.uilibs.util.MessageLotteryData;

/**
 * Watching a live through the SDK's watch client: the player, the chat and questions, and the
 * host's messages (documents, sign-in, survey, notice, lottery, end).
 */
public class WatchLivePresenter extends BaseClientPresenter<WatchContract.LiveView> {
    private final WatchContract.DocumentView documentView;
    private final WatchContract.ChatView questionView;

    public WatchLivePresenter(WatchContract.LiveView liveView, WatchContract.DocumentView documentView,
                              WatchContract.ChatView chatView, WatchContract.ChatView questionView,
                              WatchContract.WatchView watchView, Param param) {
        // The document and question views go to the base as extra views so they get this presenter
        // too; a null question view is skipped there.
        super(liveView, false, chatView, watchView, param, documentView, questionView);
        this.documentView = documentView;
        this.questionView = questionView;
    }

    @Override
    void liveOver() {
        super.liveOver();
        documentView.noticeLiveOver();
    }

    @Override
    public void onMessage(MessageServer.MsgInfo msgInfo) {
        dispatch(msgInfo, documentView, watchView);
        // dispatch already tells the document and watch views about the end event, but the video
        // view is told only here. So the playback presenter, which uses dispatch alone, does not
        // stop its video on that event.
        if (msgInfo.event == MessageServer.EVENT_OVER) {
            videoView.noticeLiveOver();
        }
    }

    /** Hands a host message to the views it is for. */
    static void dispatch(MessageServer.MsgInfo msgInfo, WatchContract.DocumentView documentView, WatchContract.WatchView watchView) {
        // Events not listed here are ignored.
        switch (msgInfo.event) {
            case MessageServer.EVENT_PPT:
                documentView.paintPPT(msgInfo);
                documentView.showDoc(msgInfo.url);
                break;
            case MessageServer.EVENT_BOARD:
                documentView.paintBoard(msgInfo);
                break;
            case MessageServer.EVENT_SHOW_TYPE:
                documentView.showType(msgInfo.showType);
                break;
            case MessageServer.EVENT_SIGN_IN:
                watchView.showSignIn(msgInfo.id, msgInfo.signShowTime);
                break;
            case MessageServer.EVENT_SIGN_IN_END:
                watchView.dismissSignIn();
                break;
            case MessageServer.EVENT_SURVEY:
                watchView.showSurvey(msgInfo.survey);
                break;
            case MessageServer.EVENT_NOTICE:
                watchView.showNotice(msgInfo.content);
                break;
            case MessageServer.EVENT_LOTTERY_START:
            case MessageServer.EVENT_LOTTERY_END:
                // Start and end both build a fresh MessageLotteryData, and only an end message
                // sets the end flag. Winners are copied when the message has any: an end message
                // with two winners gives end true and two winners.
                MessageLotteryData data = new MessageLotteryData();
                data.lottery_id = msgInfo.id;
                data.end = msgInfo.event == MessageServer.EVENT_LOTTERY_END;
                if (msgInfo.winners != null) {
                    data.winners.addAll(msgInfo.winners);
                }
                watchView.showLottery(data);
                break;
            case MessageServer.EVENT_OVER:
                documentView.noticeLiveOver();
                watchView.noticeLiveOver();
                break;
        }
    }

    @Override
    public void onChat(Watch.ChatInfo chatInfo) {
        // Questions go to the question view when there is one; otherwise everything, questions
        // included, goes to the chat view.
        if (chatInfo.question && questionView != null) {
            questionView.notifyDataChanged(chatInfo);
        } else {
            chatView.notifyDataChanged(chatInfo);
        }
    }
}

/*
 * Lets a user pick the winner of a challenge between two sides and add a note. The person
 * constructor fills the left side from the entry whose challenger flag is 1 and the right side
 * from flag 2, and keeps their user IDs. The team constructor does the same with organization
 * codes and fixed team avatars. Two check boxes act as a pair, record the choice in mLeftIsWinner
 * and show the winner decoration on one side. When the confirm area is tapped, the caller reads
 * the winner, challenge ID and note through the getters that match the constructor it used.
 */
package net.ralrivel.project.volcano.function.challenge.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import net.ralrivel.project.corelib.entity.PersonChallengeUserEntity;
import net.ralrivel.project.corelib.entity.TeamChallengeUserInfoEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.volcano.R;

/**
 * 设置挑战结果
 */
public class ChallengeSetResultDialog extends Dialog {

    private CheckBox mLeftCb;
    private CheckBox mRightCb;
    private ImageView mLeftWinnerBg;
    private ImageView mLeftWinnerHead;
    private RoundedImageView mLeftHead;
    private TextView mLeftName;
    private TextView mLeftOrg;
    private ImageView mRightWinnerBg;
    private ImageView mRightWinnerHead;
    private RoundedImageView mRightHead;
    private TextView mRightName;
    private TextView mRightOrg;
    private RelativeLayout mCancel;
    private RelativeLayout mSure;
    private EditText mEtContent;
    private int mLeftIsWinner = 3;//挑战者胜为1，应战者胜为2，未选择为3
    /**
     * Set only by the person constructor; in team mode it stays null, so getChallengeId then
     * returns an empty string.
     */
    private List<PersonChallengeUserEntity> mEntities;
    private List<TeamChallengeUserInfoEntity> mTeamChallengeUserInfoEntities;
    /**
     * Filled by initData from the entries flagged 1 and 2; each stays null if no entry carries
     * that flag.
     */
    private String mChallengeUserId;
    private String mAcceptChallengeUserId;
    /**
     * Team counterparts of the user IDs above, filled by initTeamData from each side's
     * organization code.
     */
    private String mChallengeTeamCode;
    private String mAcceptChallengeTeamCode;
    private Context mContext;

    public ChallengeSetResultDialog(Context context, List<PersonChallengeUserEntity> entities) {
        super(context, R.style.common_dialog_style);
        setContentView(R.layout.dialog_challenge_set_result);
        setCanceledOnTouchOutside(true);
        this.mEntities = entities;
        this.mContext = context;
        initView();
        initData();
    }

    /**
     * The int argument lets this overload coexist with the person constructor, because both list
     * parameter types erase to the same List type.
     */
    public ChallengeSetResultDialog(Context context, List<TeamChallengeUserInfoEntity> entities, int type) {
        super(context, R.style.common_dialog_style);
        setContentView(R.layout.dialog_challenge_set_result);
        setCanceledOnTouchOutside(true);
        this.mTeamChallengeUserInfoEntities = entities;
        this.mContext = context;
        initView();
        initTeamData();
    }

    /**
     * Both constructors call this before loading data. Every view field is therefore bound before
     * initData or initTeamData writes to it, and the check box listeners are attached here.
     */
    private void initView() {
        mLeftCb = (CheckBox) findViewById(R.id.dialog_challenge_set_left_cb);
        mLeftWinnerBg = (ImageView) findViewById(R.id.iv_down_winner_bg_left);
        mLeftWinnerHead = (ImageView) findViewById(R.id.iv_down_winner_left);
        mLeftHead = (RoundedImageView) findViewById(R.id.iv_item_person_challenge_custom_left_head);
        mLeftName = (TextView) findViewById(R.id.tv_item_person_challenge_custom_left_name);
        mLeftOrg = (TextView) findViewById(R.id.tv_item_person_challenge_custom_left_org);

        mRightCb = (CheckBox) findViewById(R.id.dialog_challenge_set_right_cb);
        mRightWinnerBg = (ImageView) findViewById(R.id.iv_down_winner_bg_right);
        mRightWinnerHead = (ImageView) findViewById(R.id.iv_down_winner_right);
        mRightHead = (RoundedImageView) findViewById(R.id.iv_item_person_challenge_custom_right_head);
        mRightName = (TextView) findViewById(R.id.tv_item_person_challenge_custom_right_name);
        mRightOrg = (TextView) findViewById(R.id.tv_item_person_challenge_custom_right_org);
        mEtContent = (EditText) findViewById(R.id.et_challenge_dialog_content);
        mCancel = (RelativeLayout) findViewById(R.id.rl_dialog_challenge_left);
        mSure = (RelativeLayout) findViewById(R.id.rl_dialog_challenge_right);
        initOnClick();
    }

    /**
     * Walks all entries: flag 1 fills the left (challenger) side and flag 2 fills the right
     * (accepter) side, and any other flag is skipped. If two entries share a flag, the later one
     * overwrites the earlier one.
     */
    private void initData() {
        for (int i = 0; i < mEntities.size(); i++) {
            if (1 == mEntities.get(i).getChallenger()) {
                mChallengeUserId = mEntities.get(i).getUserId();
                ImageUtil.loadQuarter(mLeftHead, R.mipmap.res_app_default_user_no_head, mEntities.get(i).getImageUrl());
                // With no signed-in user ID, the avatar and the ID are still set, but the name and
                // organization views keep their layout defaults.
                if (UserManager.getInstance().getCurrentUserId() != null) {
                    // When this side is the viewer, the name reads "我自己" (myself) and the
                    // organization line is hidden; otherwise both are filled from the entry.
                    if (UserManager.getInstance().getCurrentUserId().equals(mEntities.get(i).getUserId())) {
                        mLeftName.setText("我自己");
                        mLeftOrg.setVisibility(View.GONE);
                    } else {
                        mLeftOrg.setVisibility(View.VISIBLE);
                        mLeftName.setText(mEntities.get(i).getUserName());
                        mLeftOrg.setText(mEntities.get(i).getOrgName());
                    }
                }
            } else if (2 == mEntities.get(i).getChallenger()) {
                mAcceptChallengeUserId = mEntities.get(i).getUserId();
                ImageUtil.loadQuarter(mRightHead, R.mipmap.res_app_default_user_no_head, mEntities.get(i).getImageUrl());
                if (UserManager.getInstance().getCurrentUserId() != null) {
                    if (UserManager.getInstance().getCurrentUserId().equals(mEntities.get(i).getUserId())) {
                        mRightName.setText("我自己");
                        mRightOrg.setVisibility(View.GONE);
                    } else {
                        mRightOrg.setVisibility(View.VISIBLE);
                        mRightName.setText(mEntities.get(i).getUserName());
                        mRightOrg.setText(mEntities.get(i).getOrgName());
                    }
                }
            }
        }
    }

    /**
     * Team mode hides the person name, shows only the organization name and uses fixed left and
     * right team avatars instead of loading images. Flags other than 1 and 2 are skipped.
     */
    private void initTeamData() {
        for (int i = 0; i < mTeamChallengeUserInfoEntities.size(); i++) {
            if (1 == mTeamChallengeUserInfoEntities.get(i).getChallenger()) {
                mChallengeTeamCode = mTeamChallengeUserInfoEntities.get(i).getOrgCode();
                mLeftHead.setImageResource(R.mipmap.res_app_challenge_team_head_left);
                mLeftName.setVisibility(View.GONE);
                mLeftOrg.setVisibility(View.VISIBLE);
                mLeftOrg.setText(mTeamChallengeUserInfoEntities.get(i).getOrgName());
            } else if (2 == mTeamChallengeUserInfoEntities.get(i).getChallenger()) {
                mAcceptChallengeTeamCode = mTeamChallengeUserInfoEntities.get(i).getOrgCode();
                mRightHead.setImageResource(R.mipmap.res_app_challenge_team_head_right);
                mRightName.setVisibility(View.GONE);
                mRightOrg.setVisibility(View.VISIBLE);
                mRightOrg.setText(mTeamChallengeUserInfoEntities.get(i).getOrgName());
            }
        }
    }

    /**
     * The listeners keep the pair mutually exclusive: each branch sets the other box to the
     * opposite state. CheckBox calls its listener only when the state actually changes, so the
     * echo stops after one hop. Example: with the right box checked, ticking the left box stores 1
     * and unchecks the right box. The right box's else branch stores 1 again and calls
     * setChecked(true) on the already checked left box, which does nothing.
     */
    private void initOnClick() {
        mLeftCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mLeftIsWinner = 1;
                    mRightCb.setChecked(false);
                    mLeftWinnerBg.setVisibility(View.VISIBLE);
                    mLeftWinnerHead.setVisibility(View.VISIBLE);
                    mRightWinnerBg.setVisibility(View.GONE);
                    mRightWinnerHead.setVisibility(View.GONE);
                } else {
                    mLeftIsWinner = 2;
                    mRightCb.setChecked(true);
                    mLeftWinnerBg.setVisibility(View.GONE);
                    mLeftWinnerHead.setVisibility(View.GONE);
                    mRightWinnerBg.setVisibility(View.VISIBLE);
                    mRightWinnerHead.setVisibility(View.VISIBLE);
                }
            }
        });
        mRightCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mLeftIsWinner = 2;
                    mLeftCb.setChecked(false);
                    mLeftWinnerBg.setVisibility(View.GONE);
                    mLeftWinnerHead.setVisibility(View.GONE);
                    mRightWinnerBg.setVisibility(View.VISIBLE);
                    mRightWinnerHead.setVisibility(View.VISIBLE);
                } else {
                    mLeftIsWinner = 1;
                    mLeftCb.setChecked(true);
                    mLeftWinnerBg.setVisibility(View.VISIBLE);
                    mLeftWinnerHead.setVisibility(View.VISIBLE);
                    mRightWinnerBg.setVisibility(View.GONE);
                    mRightWinnerHead.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The left area acts as cancel and the right area as confirm. The dialog does not dismiss
     * itself on either, so a listener that should close it must call dismiss.
     */
    public void setLeftBtnOnClick(final View.OnClickListener listener) {
        mCancel.setOnClickListener(listener);
    }

    public void setRightBtnOnClick(final View.OnClickListener listener) {
        mSure.setOnClickListener(listener);
    }

    /**
     * Returns the challenger's user ID for 1, the accepter's for 2, and an empty string while no
     * side is chosen. It pairs with the person constructor, because team mode leaves both user IDs
     * null.
     */
    public String getWinnerUserId() {
        if (3 != mLeftIsWinner) {
            if (1 == mLeftIsWinner) {
                return mChallengeUserId;
            } else {
                return mAcceptChallengeUserId;
            }
        } else {
            return "";
        }
    }

    /**
     * Uses the same mapping for organization codes; with the person constructor both codes are
     * null, so a chosen side yields null.
     */
    public String getTeamWinnerCode() {
        if (3 != mLeftIsWinner) {
            if (1 == mLeftIsWinner) {
                return mChallengeTeamCode;
            } else {
                return mAcceptChallengeTeamCode;
            }
        } else {
            return "";
        }
    }

    /**
     * Reads the challenge ID from the first entry only; a null or empty list gives an empty
     * string.
     */
    public String getChallengeId() {
        if (mEntities != null && mEntities.size() > 0) {
            return mEntities.get(0).getPersonalChallengeId();
        } else {
            return "";
        }
    }

    /**
     * The team counterpart: it likewise reads from the first entry, or returns an empty string
     * when the list is null or empty.
     */
    public String getTeamChallengeId() {
        if (mTeamChallengeUserInfoEntities != null && mTeamChallengeUserInfoEntities.size() > 0) {
            return mTeamChallengeUserInfoEntities.get(0).getTeamChallengeId();
        } else {
            return "";
        }
    }

    /**
     * Returns the note with surrounding whitespace removed, so a blank or whitespace-only note
     * comes back as an empty string.
     */
    public String getEditTextContent() {
        if (mEtContent.getText().toString().trim().length() <= 0) {
            return "";
        } else {
            return mEtContent.getText().toString().trim();
        }
    }
}

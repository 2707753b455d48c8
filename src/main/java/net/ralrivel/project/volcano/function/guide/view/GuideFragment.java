package net.ralrivel.project.volcano.function.guide.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.ralrivel.aedu.fragment.AeduBaseFragment;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.volcano.R;

/**
 * One page of the guide: its image, and on the last page the button that leaves the guide.
 */
public class GuideFragment extends AeduBaseFragment {
    private static final String KEY_INDEX = "index";
    private static final int[] IMAGES = {R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3, R.drawable.guide_4};

    ImageView mGuideImageView;
    TextView mGotoMainButton;

    public static GuideFragment newInstance(int index) {
        GuideFragment fragment = new GuideFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_INDEX, index);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_guide, null);
        ButterKnife.bind(this, rootView);
        int index = getArguments().getInt(KEY_INDEX);
        mGuideImageView.setImageResource(IMAGES[index]);
        mGotoMainButton.setVisibility(index == IMAGES.length - 1 ? View.VISIBLE : View.GONE);
        return rootView;
    }

    /**
     * The guide has been seen (GuideActivity stored its version), so the splash now goes on to
     * auto-login or the login screen.
     */
    void gotoMain() {
        startActivity(new Intent(IntentActionContants.INTENT_ACTION_SPLASH));
        getActivity().finish();
    }
}

/*
 * Builds a banner card for one topic. newInstance packs a TopicEntity into the arguments, and
 * onCreateView reads it back to show the title wrapped in hash marks and to show or hide an
 * official badge. Tapping the card opens the topic detail screen. No presenter is created, so the
 * view depends only on its arguments.
 */
package net.ralrivel.project.volcano.function.find.topics.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.base.mvp.BaseFragment;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.entity.TopicEntity;
import net.ralrivel.project.volcano.R;

public class TopicMainBannerFragment extends BaseFragment {


    @Override
    @NonNull
    protected IAeduMvpPresenter createPresenter() {
        return null;
    }

    @Override
    @NonNull
    public View onCreateView(LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find_topics_main_single_banner, null);

        Bundle arg = getArguments();
        // newInstance stores only "data", so for fragments it builds the "position" key is absent
        // and Bundle.getInt yields 0, which is then sent as listPosition.
        final int position = arg.getInt("position");
        final TopicEntity entity = (TopicEntity) arg.getSerializable("data");

        TextView textView = (TextView)view.findViewById(R.id.tv_topic_name);
        textView.setText(makeTopicStr(entity.getTitle()));
        // The badge shows only when isOfficial equals BooleanEnum.True's value; any other value
        // hides it with GONE so it takes no space.
        view.findViewById(R.id.tv_official_symbol).setVisibility(BooleanEnum.True.getValue() == entity.getIsOfficial() ? View.VISIBLE : View.GONE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IntentActionContants.FIND_TOPIC_DETAIL);
                intent.putExtra("fromBanner", true);
                intent.putExtra("listPosition", position);
                intent.putExtra("data", entity);
                startActivity(intent);
            }
        });
        return view;
    }


    /**
     * Wraps the title in hash marks without doubling them: "abc" and "#abc" both become "#abc#",
     * while null or empty gives "".
     */
    private String makeTopicStr(String topic){
        if (TextUtils.isEmpty(topic)) {
            return "";
        }
        if (!topic.startsWith("#"))
            topic = "#" + topic;
        if (!topic.endsWith("#"))
            topic = topic + "#";

        return topic;
    }
    public static Fragment newInstance(TopicEntity topicEntity){
        Fragment fragment  = new TopicMainBannerFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", topicEntity);
        fragment.setArguments(args) ;
        return fragment;
    }
}

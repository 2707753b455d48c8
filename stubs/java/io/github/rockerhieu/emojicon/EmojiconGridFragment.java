// Stand-in for emojicon's EmojiconGridFragment (io.github.rockerhieu:emojicon): the library is not
// served by Maven Central. Only its listener is used: EmojiconsFragment's grid reports a tapped
// emoji to the host activity through it.
package io.github.rockerhieu.emojicon;

import io.github.rockerhieu.emojicon.emoji.Emojicon;

public class EmojiconGridFragment {

    public interface OnEmojiconClickedListener {
        void onEmojiconClicked(Emojicon emojicon);
    }
}

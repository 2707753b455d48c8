// Stand-in for emojicon's Emojicon (io.github.rockerhieu:emojicon): the library is not served by
// Maven Central. One emoji, as the text it inserts.
package io.github.rockerhieu.emojicon.emoji;

public class Emojicon {
    private final String emoji;

    public Emojicon(String emoji) {
        this.emoji = emoji;
    }

    public String getEmoji() {
        return emoji;
    }
}

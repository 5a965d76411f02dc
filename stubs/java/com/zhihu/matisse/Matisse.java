// Stand-in for Matisse's Matisse entry point (the library is not served): starts a media pick
// for a support Fragment and reads the picked Uris back from the result Intent. The pick itself
// is done by the system's document picker (see SelectionCreator).
package com.zhihu.matisse;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {

    /** The maxSelectable of the pick last started: the picker hands back no more than that. */
    static int maxSelectable = Integer.MAX_VALUE;

    private final Fragment fragment;

    private Matisse(Fragment fragment) {
        this.fragment = fragment;
    }

    /** A pick whose result comes back to fragment.onActivityResult. */
    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment);
    }

    /** Starts describing a pick limited to these media types. */
    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    Fragment getFragment() {
        return fragment;
    }

    /**
     * The Uris picked, in order: the items of the result's ClipData, up to the pick's
     * maxSelectable, or else its data Uri.
     * Empty when the Intent is null or carries none.
     */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount() && result.size() < maxSelectable; i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null) {
                    result.add(uri);
                }
            }
        }
        if (result.isEmpty() && data.getData() != null) {
            result.add(data.getData());
        }
        return result;
    }
}

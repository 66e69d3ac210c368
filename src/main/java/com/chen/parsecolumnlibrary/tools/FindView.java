package com.chen.parsecolumnlibrary.tools;

import android.view.View;
import android.view.ViewGroup;

import com.chen.parsecolumnlibrary.columnentity.ColumnValue;
import com.chen.parsecolumnlibrary.entity.ShowHideEntity;
import com.chen.parsecolumnlibrary.interfaces.RadioUI;
import com.chen.parsecolumnlibrary.interfaces.ValueUI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Looks fields up in a built form by id or map name, depth first through nested child layouts,
 * and applies the show/hide answers of the server.
 */
public class FindView {
    /** Root of the form on screen, set by the form's host once it is built. */
    public static ViewGroup fzRootView;
    /** Set when a parent radio carries linked ids, so its choice drives a show/hide lookup. */
    public static boolean isMultiwall;
    private static List<String> multiWallList = new ArrayList<>();

    public static void setMultiWallList(String linedIds) {
        multiWallList.addAll(Arrays.asList(linedIds.split(",")));
    }

    /** The value of the field whose id is id, or null when there is none. */
    public static ColumnValue findValueUiById(ViewGroup group, String id) {
        ValueUI ui = findValueUiByMatchId(group, id);
        return ui == null ? null : ui.getValue();
    }

    /** The field whose id is id, or null. */
    public static ValueUI findValueUiByMatchId(ViewGroup group, String id) {
        return (ValueUI) find(group, id, false);
    }

    public static ValueUI findValueUiByMapName(ViewGroup group, String mapName) {
        return (ValueUI) find(group, mapName, true);
    }

    /** The single-choice field whose id is id, or null. */
    public static RadioUI findRadioUiByLinedId(ViewGroup group, String id) {
        View view = find(group, id, false);
        return view instanceof RadioUI ? (RadioUI) view : null;
    }

    /** Shows the fields the answer names to show and hides those it names to hide. */
    public static void controlView(ShowHideEntity entity, ViewGroup group) {
        if (entity == null || group == null) {
            return;
        }
        setVisibility(group, entity.getShowFields(), View.VISIBLE);
        setVisibility(group, entity.getHideFields(), View.GONE);
    }

    private static void setVisibility(ViewGroup group, List<String> ids, int visibility) {
        if (ids == null) {
            return;
        }
        for (String id : ids) {
            View view = find(group, id, false);
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }

    private static View find(ViewGroup group, String key, boolean byMapName) {
        if (group == null || key == null) {
            return null;
        }
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ValueUI) {
                ValueUI ui = (ValueUI) child;
                if (key.trim().equals(byMapName ? ui.getMapName() : ui.getMatchId())) {
                    return child;
                }
            }
            if (child instanceof ViewGroup) {
                View found = find((ViewGroup) child, key, byMapName);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

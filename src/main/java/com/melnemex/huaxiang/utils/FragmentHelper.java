package com.melnemex.huaxiang.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * Switches between the fragments of a list shown in one container: the chosen one is added the
 * first time and shown, all others are hidden, so each keeps its state. The switch is done at once,
 * so a second call right after the first sees the fragment as added.
 */
public class FragmentHelper {

    /**
     * @param enterAnim animation resource for the shown fragment, 0 for none
     * @param exitAnim  animation resource for the hidden ones, 0 for none
     */
    public static void switchFragment(FragmentManager fragmentManager, List<Fragment> fragments, int index,
                                      int containerId, int enterAnim, int exitAnim) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(enterAnim, exitAnim);
        Fragment target = fragments.get(index);
        for (Fragment fragment : fragments) {
            if (fragment != target && fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        if (!target.isAdded()) {
            transaction.add(containerId, target);
        }
        transaction.show(target);
        transaction.commitNowAllowingStateLoss();
    }
}

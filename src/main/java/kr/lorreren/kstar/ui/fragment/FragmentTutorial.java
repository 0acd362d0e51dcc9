/*
 * Shows one page of an image manual. newInstance stores the page index in the "num" argument.
 * onCreateView binds the ImageView, reads that index back, and picks the Korean or English image
 * for it from the activity's locale. The binding made in onCreateView is released in
 * onDestroyView, so each view creation is paired with exactly one unbind.
 */
package kr.lorreren.kstar.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.Locale;

import kr.lorreren.kstar.R;
import kr.lorreren.kstar.ui.fragment.base.BaseFragment;

public class FragmentTutorial extends BaseFragment {
    private static final String TAG = FragmentTutorial.class.getSimpleName();

    private Unbinder unbinder;

    @BindView(R.id.imgManual)
    ImageView imgManual;

    /**
     * Page index into the three-image arrays. Only 0, 1 and 2 are valid; any other value makes
     * onCreateView throw ArrayIndexOutOfBoundsException.
     */
    int mNum = 0;

    /**
     * Create a new instance of FragmentTutorial, providing "num"
     * as an argument.
     */
    public static FragmentTutorial newInstance(Context context, int num) {
        FragmentTutorial f = new FragmentTutorial();

        // Supply num input as an argument.
        Bundle args = new Bundle();
        args.putInt("num", num);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tutorial, container, false);
        // imgManual stays null until this bind runs, so binding must come before any use of it.
        unbinder = ButterKnife.bind(this, v);

        // Must run before the arrays are indexed, since it is what sets mNum.
        setDefaultItem();

        // 로케일
        Locale locale = getActivity().getResources().getConfiguration().locale;
        String country = locale.getCountry();
        String language = locale.getLanguage();

        int[] itemKr = new int[]{
                R.drawable.img_manual_a000_kr,
                R.drawable.img_manual_a001_kr,
                R.drawable.img_manual_a002_kr
        };

        int[] itemEn = new int[]{
                R.drawable.img_manual_a000_en,
                R.drawable.img_manual_a001_en,
                R.drawable.img_manual_a002_en
        };

        // Country and language are both checked, case-insensitively, and either one is enough. For
        // example, language "ko" with country "US" still selects itemKr.
        if ("kr".equals(country.toLowerCase()) ||
                "ko".equals(language.toLowerCase())) {
            imgManual.setImageDrawable(getActivity().getResources().getDrawable(itemKr[mNum]));
        } else {
            imgManual.setImageDrawable(getActivity().getResources().getDrawable(itemEn[mNum]));
        }

        initialize();

        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears imgManual so the fragment keeps no reference to the destroyed view. A second
        // unbind would throw, so each bind must be matched by one unbind.
        unbinder.unbind();
    }

    /**
     * default 셋팅
     */
    private void setDefaultItem() {
        Bundle args = getArguments();
        // A missing bundle gives page 1, the second image. A bundle without "num" gives 0 from
        // getInt, the first image.
        this.mNum = args != null ? args.getInt("num") : 1;
    }

    private void initialize() {
    }
}

// Stand-in for the AIHelp customer-service kit (net.aihelp.ui.faq.BaseFaqFragment): base of the FAQ pages.
package net.aihelp.ui.faq;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.aihelp.core.util.bus.EventBus;
import net.aihelp.data.model.faq.FaqContentEntity;
import net.aihelp.ui.widget.AIHelpServiceEntrance;
import net.aihelp.utils.ResResolver;

import java.lang.reflect.ParameterizedType;

/**
 * Inflates the page, creates its presenter (the type argument, built with this fragment), registers
 * it on the EventBus and loads the page from its arguments ("intent_mode" and the FAQ keys).
 */
public abstract class BaseFaqFragment<P> extends Fragment implements FaqFlowListener {
    protected P mPresenter;
    protected int intentMode;
    protected String titleText;
    protected AIHelpServiceEntrance csEntrance;
    private View rootView;

    protected abstract void initEventAndData(View view);

    protected abstract void getBundleAfterDataPrepared(Bundle bundle);

    protected abstract int getLayout();

    protected abstract int getLoadingTargetViewId();

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Class<?> type = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            mPresenter = (P) type.getConstructor(BaseFaqFragment.class).newInstance(this);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayout(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        csEntrance = get("aihelp_cs_entrance");
        intentMode = getMergedBundle().getInt("intent_mode");
        initEventAndData(view);
        getBundleAfterDataPrepared(getMergedBundle());
        if (titleText != null && getActivity() != null) {
            getActivity().setTitle(titleText);
        }
    }

    /** Shows the content area again once a FAQ arrived. */
    public void refreshQuestionContent(FaqContentEntity faq, String faqMainId, String faqContentId) {
        View target = rootView.findViewById(getLoadingTargetViewId());
        if (target != null && faq != null) {
            target.setVisibility(View.VISIBLE);
        }
    }

    /** Hides the content area: there is nothing to show. */
    public void showEmpty() {
        View target = rootView.findViewById(getLoadingTargetViewId());
        if (target != null) {
            target.setVisibility(View.GONE);
        }
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T get(String idName) {
        return (T) rootView.findViewById(ResResolver.getViewId(idName));
    }

    /** A copy of the arguments, so callers may add keys. */
    public Bundle getMergedBundle() {
        return getArguments() == null ? new Bundle() : new Bundle(getArguments());
    }

    /** The host Activity when it moves between pages itself, else this page. */
    public FaqFlowListener getFaqFlowListener() {
        return getActivity() instanceof FaqFlowListener ? (FaqFlowListener) getActivity() : this;
    }

    /** Shows the FAQ of the bundle on this page. */
    @Override
    public void onIntentToQuestionContent(Bundle bundle, boolean addToBackStack) {
        if (getArguments() != null) {
            getArguments().putAll(bundle);
        }
        getBundleAfterDataPrepared(bundle);
    }
}

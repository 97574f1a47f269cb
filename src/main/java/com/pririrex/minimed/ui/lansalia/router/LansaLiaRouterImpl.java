/*
 * Resolves LansaLiaStep values to Activity classes from either a built-in table or a
 * caller-supplied map, and the constructor checks that every step has a class. Forward lookups are
 * plain map reads. The reverse lookup scans entries comparing class identity and throws when
 * nothing matches. The chosen map is unmodifiable, so a constructed router never changes.
 */
package com.pririrex.minimed.ui.lansalia.router;

import android.app.Activity;

import com.pririrex.minimed.bl.appsetup.LansaLiaStep;
import com.pririrex.minimed.ui.home.HomeActivity;
import com.pririrex.minimed.ui.lansalia.EulaActivity;
import com.pririrex.minimed.ui.lansalia.GettingStartedActivity;
import com.pririrex.minimed.ui.lansalia.Intro1Activity;
import com.pririrex.minimed.ui.lansalia.Intro2Activity;
import com.pririrex.minimed.ui.lansalia.Intro3Activity;
import com.pririrex.minimed.ui.lansalia.PairPumpActivity;
import com.pririrex.minimed.ui.lansalia.PairPumpCompatibilityActivity;
import com.pririrex.minimed.ui.lansalia.PumpNotificationOptionsActivity;
import com.pririrex.minimed.ui.lansalia.PumpPairedActivity;
import com.pririrex.minimed.ui.lansalia.SelectSolvaVoActivity;
import com.pririrex.minimed.ui.lansalia.SignInActivity;
import com.pririrex.minimed.ui.lansalia.UserConsentActivity;
import com.pririrex.minimed.ui.lansalia.UsingMiniMedConnectActivity;
import com.pririrex.minimed.ui.lansalia.WelcomeActivity;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import java.util.Objects;

public class LansaLiaRouterImpl implements LansaLiaRouter {

    private final Map<LansaLiaStep, Class<? extends Activity>> lansaLiaStepMap;

    /**
     * Backed by an EnumMap, so entries iterate in enum declaration order; that order decides which
     * step getStepForActivity returns.
     */
    private static final Map<LansaLiaStep, Class<? extends Activity>> DEFAULT_MAPPING;

    static {
        Map<LansaLiaStep, Class<? extends Activity>> defaultMapping = new EnumMap<>(LansaLiaStep.class);
        defaultMapping.put(LansaLiaStep.WELCOME, WelcomeActivity.class);
        defaultMapping.put(LansaLiaStep.INTRO1, Intro1Activity.class);
        defaultMapping.put(LansaLiaStep.INTRO2, Intro2Activity.class);
        defaultMapping.put(LansaLiaStep.INTRO3, Intro3Activity.class);
        defaultMapping.put(LansaLiaStep.SIGN_IN, SignInActivity.class);
        defaultMapping.put(LansaLiaStep.EULA, EulaActivity.class);
        defaultMapping.put(LansaLiaStep.VALIDATE_USER_CONSENTS, UserConsentActivity.class);
        defaultMapping.put(LansaLiaStep.GETTING_STARTED, GettingStartedActivity.class);
        defaultMapping.put(LansaLiaStep.PAIR_PUMP_COMPATIBILITY, PairPumpCompatibilityActivity.class);
        defaultMapping.put(LansaLiaStep.SELECT_PUMP_TYPE, SelectSolvaVoActivity.class);
        defaultMapping.put(LansaLiaStep.PAIR_PUMP, PairPumpActivity.class);
        defaultMapping.put(LansaLiaStep.PUMP_PAIRED, PumpPairedActivity.class);
        defaultMapping.put(LansaLiaStep.USING_MINIMED_CONNECT, UsingMiniMedConnectActivity.class);
        defaultMapping.put(LansaLiaStep.PUMP_NOTIFICATION_OPTIONS, PumpNotificationOptionsActivity.class);
        defaultMapping.put(LansaLiaStep.HOME_SCREEN, HomeActivity.class);

        DEFAULT_MAPPING = Collections.unmodifiableMap(defaultMapping);
    }

    /**
     * Walks every enum constant and throws NullPointerException naming the first step, in enum
     * order, that has no class or a null class.
     */
    private void ensureMapping() {
        for (LansaLiaStep step : LansaLiaStep.values()) {
            Objects.requireNonNull(lansaLiaStepMap.get(step), "Activity class for step " + step + " is undefined");
        }
    }

    public LansaLiaRouterImpl() {
        this(Collections.emptyMap());
    }

    // An empty map falls back to the default mapping; every step must end up mapped.
    public LansaLiaRouterImpl(Map<LansaLiaStep, Class<? extends Activity>> customDefaultMapping) {
        if (customDefaultMapping.isEmpty()) {
            lansaLiaStepMap = DEFAULT_MAPPING;
        } else {
            // Copied into a new EnumMap so later changes to the caller's map do not reach the
            // router; a null key in the caller's map makes this copy throw.
            lansaLiaStepMap = Collections.unmodifiableMap(new EnumMap<>(customDefaultMapping));
        }
        // Runs for the default table too, so adding a LansaLiaStep constant without a
        // DEFAULT_MAPPING entry makes the no-argument constructor throw.
        ensureMapping();
    }

    @Override
    public Class<? extends Activity> getActivityClass(LansaLiaStep step) {
        // Non-null for every step because of the constructor check; a null step returns null
        // rather than throwing.
        return lansaLiaStepMap.get(step);
    }

    @Override
    public LansaLiaStep getStepForActivity(Class<? extends Activity> stepActivityClass) {
        // Compares with ==, so a subclass of a mapped Activity does not match. If two steps share
        // one class, the earlier step in enum order is returned.
        for (Map.Entry<LansaLiaStep, Class<? extends Activity>> e : lansaLiaStepMap.entrySet()) {
            if (e.getValue() == stepActivityClass) {
                return e.getKey();
            }
        }
        // Reached only when no entry holds exactly this class; a null argument fails here with
        // NullPointerException instead.
        throw new IllegalArgumentException("Step number not found for " + stepActivityClass.getName());
    }
}

/*
 * Implements AppComponents by wiring module factories into providers and members injectors once,
 * while the component is built. Builder collects AppModule, which is required, and NetModule,
 * which gets a default; the constructor then runs initialize, which creates each provider after
 * the providers it is given. Every app-wide provider is wrapped in DoubleCheck, so each object is
 * created on first use and then shared. The inject methods delegate to per-type members injectors,
 * and plus builds ActivityComponentsImpl, which in turn builds FragmentComponentsImpl; both inner
 * classes read the outer providers, so all activities and fragments receive the same app-wide
 * instances.
 */
package com.teldalio.moazen.components;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.teldalio.moazen.PrayerTimesApplication;
import com.teldalio.moazen.activites.AzanActivity;
import com.teldalio.moazen.activites.AzanActivity_MembersInjector;
import com.teldalio.moazen.activites.AzkarActivity;
import com.teldalio.moazen.activites.AzkarActivity_MembersInjector;
import com.teldalio.moazen.activites.DoaaActivity;
import com.teldalio.moazen.activites.DoaaActivity_MembersInjector;
import com.teldalio.moazen.activites.IntroActivity;
import com.teldalio.moazen.activites.IntroActivity_MembersInjector;
import com.teldalio.moazen.activites.MainActivity;
import com.teldalio.moazen.activites.MainActivity_MembersInjector;
import com.teldalio.moazen.activites.SnnActivity;
import com.teldalio.moazen.activites.SnnActivity_MembersInjector;
import com.teldalio.moazen.fragments.BaseFragment;
import com.teldalio.moazen.fragments.BaseFragment_MembersInjector;
import com.teldalio.moazen.fragments.childs.BaseChildFragment;
import com.teldalio.moazen.fragments.childs.BaseChildFragment_MembersInjector;
import com.teldalio.moazen.modules.ActivityModule;
import com.teldalio.moazen.modules.ActivityModule_ProvideCurrentLocaleFactory;
import com.teldalio.moazen.modules.AppModule;
import com.teldalio.moazen.modules.AppModule_ProvideApplicationFactory;
import com.teldalio.moazen.modules.FragmentModule;
import com.teldalio.moazen.modules.NetModule;
import com.teldalio.moazen.modules.NetModule_ProvideAlarmManagerFactory;
import com.teldalio.moazen.modules.NetModule_ProvideApplicationContextFactory;
import com.teldalio.moazen.modules.NetModule_ProvideAzanManagerFactory;
import com.teldalio.moazen.modules.NetModule_ProvideEventBusFactory;
import com.teldalio.moazen.modules.NetModule_ProvideGsonFactory;
import com.teldalio.moazen.modules.NetModule_ProvidePreferencesFactory;
import com.teldalio.moazen.modules.NetModule_ProvideRandomFactory;
import com.teldalio.moazen.modules.NetModule_ProvideSharedPreferencesFactory;
import com.teldalio.moazen.receivers.AlarmReceiver;
import com.teldalio.moazen.receivers.AlarmReceiver_MembersInjector;
import com.teldalio.moazen.receivers.AzkarSabahMasaReceiver;
import com.teldalio.moazen.receivers.AzkarSabahMasaReceiver_MembersInjector;
import com.teldalio.moazen.receivers.BootReceiver;
import com.teldalio.moazen.receivers.BootReceiver_MembersInjector;
import com.teldalio.moazen.receivers.DoaaReceiver;
import com.teldalio.moazen.receivers.DoaaReceiver_MembersInjector;
import com.teldalio.moazen.receivers.SnnReceiver;
import com.teldalio.moazen.receivers.SnnReceiver_MembersInjector;
import com.teldalio.moazen.receivers.UnMuteReceiver;
import com.teldalio.moazen.receivers.UnMuteReceiver_MembersInjector;
import com.teldalio.moazen.utils.PrayerAlarmsManager;
import com.teldalio.moazen.utils.Preferences;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Locale;
import java.util.Random;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("unchecked")
public final class DaggerAppComponents implements AppComponents {
  /**
   * Every Provider field of this class is assigned only in initialize. Each app-wide provider is a
   * DoubleCheck wrapper, so repeated get() calls return one cached instance.
   */
  private Provider<PrayerTimesApplication> provideApplicationProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<Gson> provideGsonProvider;

  /**
   * The receiver injectors below are all built from the single provideAzanManagerProvider, so
   * every injected receiver gets the same PrayerAlarmsManager.
   */
  private MembersInjector<AlarmReceiver> alarmReceiverMembersInjector;

  private MembersInjector<AzkarSabahMasaReceiver> azkarSabahMasaReceiverMembersInjector;

  private MembersInjector<DoaaReceiver> doaaReceiverMembersInjector;

  private MembersInjector<SnnReceiver> snnReceiverMembersInjector;

  private MembersInjector<UnMuteReceiver> unMuteReceiverMembersInjector;

  private MembersInjector<BootReceiver> bootReceiverMembersInjector;

  private Provider<Context> provideApplicationContextProvider;

  private Provider<AlarmManager> provideAlarmManagerProvider;

  private Provider<PrayerAlarmsManager> provideAzanManagerProvider;

  private Provider<Preferences> providePreferencesProvider;

  private Provider<EventBus> provideEventBusProvider;

  private MembersInjector<AzanActivity> azanActivityMembersInjector;

  private Provider<Random> provideRandomProvider;

  private MembersInjector<AzkarActivity> azkarActivityMembersInjector;

  private MembersInjector<DoaaActivity> doaaActivityMembersInjector;

  private MembersInjector<SnnActivity> snnActivityMembersInjector;

  /**
   * Private, so instances come only from Builder.build, after appModule has been checked and
   * netModule defaulted.
   */
  private DaggerAppComponents(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Statement order matters here. Each factory captures the provider fields already assigned above
   * it, so one that is moved above a provider it takes would capture null. For example,
   * provideSharedPreferencesProvider must come after provideApplicationProvider, and
   * provideAzanManagerProvider after the context, AlarmManager, SharedPreferences and Gson
   * providers.
   */
  private void initialize(final Builder builder) {

    // DoubleCheck caches the first get() result, so the PrayerTimesApplication from AppModule is
    // obtained at most once per component.
    this.provideApplicationProvider =
        DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(builder.appModule));

    this.provideSharedPreferencesProvider =
        DoubleCheck.provider(
            NetModule_ProvideSharedPreferencesFactory.create(
                builder.netModule, provideApplicationProvider));

    this.provideGsonProvider = DoubleCheck.provider(NetModule_ProvideGsonFactory.create(builder.netModule));

    // The application Context is derived from the application provider, and the AlarmManager and
    // PrayerAlarmsManager below depend on it.
    this.provideApplicationContextProvider = DoubleCheck.provider(
                NetModule_ProvideApplicationContextFactory.create(
                        builder.netModule,
                        provideApplicationProvider));

    this.provideAlarmManagerProvider = DoubleCheck.provider(
                NetModule_ProvideAlarmManagerFactory.create(
                        builder.netModule,
                        provideApplicationContextProvider));

    // PrayerAlarmsManager takes four providers, so it must follow all of them. The single cached
    // instance is shared by the receivers, MainActivity and both fragment injectors.
    this.provideAzanManagerProvider = DoubleCheck.provider(
                NetModule_ProvideAzanManagerFactory.create(
                        builder.netModule,
                  provideApplicationContextProvider,
                      provideAlarmManagerProvider,
                      provideSharedPreferencesProvider,
                  provideGsonProvider));

    this.alarmReceiverMembersInjector =
        AlarmReceiver_MembersInjector.create(provideAzanManagerProvider);

    this.azkarSabahMasaReceiverMembersInjector =
        AzkarSabahMasaReceiver_MembersInjector.create(provideAzanManagerProvider);

    this.doaaReceiverMembersInjector =
        DoaaReceiver_MembersInjector.create(provideAzanManagerProvider);

    this.snnReceiverMembersInjector =
        SnnReceiver_MembersInjector.create(provideAzanManagerProvider);

    this.unMuteReceiverMembersInjector =
        UnMuteReceiver_MembersInjector.create(
            provideAzanManagerProvider);

    this.bootReceiverMembersInjector =
        BootReceiver_MembersInjector.create(provideAzanManagerProvider);

    // Preferences is built from both SharedPreferences and the PrayerAlarmsManager, so it must
    // come after provideAzanManagerProvider.
    this.providePreferencesProvider = DoubleCheck.provider(
                NetModule_ProvidePreferencesFactory.create(
                        builder.netModule,
                        provideSharedPreferencesProvider,
                        provideAzanManagerProvider));

    this.provideEventBusProvider =
        DoubleCheck.provider(NetModule_ProvideEventBusFactory.create(builder.netModule));

    // AzanActivity draws on five providers, all assigned by this point, including
    // providePreferencesProvider and provideEventBusProvider just above.
    this.azanActivityMembersInjector =
        AzanActivity_MembersInjector.create(
            provideSharedPreferencesProvider,
            providePreferencesProvider,
            provideEventBusProvider,
            provideGsonProvider,
            provideApplicationContextProvider);

    // Random is cached as well, so AzkarActivity and DoaaActivity share one Random instance per
    // component.
    this.provideRandomProvider = DoubleCheck.provider(NetModule_ProvideRandomFactory.create(builder.netModule));

    this.azkarActivityMembersInjector =
        AzkarActivity_MembersInjector.create(provideEventBusProvider, provideRandomProvider);

    this.doaaActivityMembersInjector =
        DoaaActivity_MembersInjector.create(provideEventBusProvider, provideRandomProvider);

    this.snnActivityMembersInjector =
        SnnActivity_MembersInjector.create(provideEventBusProvider);
  }

  @Override
  public SharedPreferences getSharedPreferences() {
    // Returns the same cached SharedPreferences on every call. The first call also triggers
    // creation of the PrayerTimesApplication it depends on.
    return provideSharedPreferencesProvider.get();
  }

  @Override
  public Gson getGson() {
    return provideGsonProvider.get();
  }

  @Override
  public void inject(AlarmReceiver prayerReceiverName) {
    // The parameter is injected in place; nothing is returned, so the receiver's fields are set
    // once this call finishes.
    alarmReceiverMembersInjector.injectMembers(prayerReceiverName);
  }

  @Override
  public void inject(AzkarSabahMasaReceiver nightMorningAzkarReceiver) {
    azkarSabahMasaReceiverMembersInjector.injectMembers(nightMorningAzkarReceiver);
  }

  @Override
  public void inject(DoaaReceiver doaaReceiver) {
    doaaReceiverMembersInjector.injectMembers(doaaReceiver);
  }

  @Override
  public void inject(SnnReceiver snnReceiver) {
    snnReceiverMembersInjector.injectMembers(snnReceiver);
  }

  @Override
  public void inject(UnMuteReceiver unMuteReceiverName) {
    unMuteReceiverMembersInjector.injectMembers(unMuteReceiverName);
  }

  @Override
  public void inject(BootReceiver bootReceiver) {
    bootReceiverMembersInjector.injectMembers(bootReceiver);
  }

  @Override
  public void inject(AzanActivity azanActivity) {
    azanActivityMembersInjector.injectMembers(azanActivity);
  }

  @Override
  public void inject(AzkarActivity azkarActivity) {
    azkarActivityMembersInjector.injectMembers(azkarActivity);
  }

  @Override
  public void inject(DoaaActivity doaaActivity) {
    doaaActivityMembersInjector.injectMembers(doaaActivity);
  }

  @Override
  public void inject(SnnActivity snnActivity) {
    snnActivityMembersInjector.injectMembers(snnActivity);
  }

  @Override
  public ActivityComponents plus(ActivityModule activityModule) {
    // Each call creates a fresh child with its own Locale provider, while the app-wide providers
    // stay owned by this outer instance. The null check on activityModule happens in the child's
    // constructor.
    return new ActivityComponentsImpl(activityModule);
  }

  private final class ActivityComponentsImpl implements ActivityComponents {
    /**
     * Not wrapped in DoubleCheck, so this component does not cache the Locale; each get() goes
     * back to the factory.
     */
    private Provider<Locale> provideCurrentLocaleProvider;

    private MembersInjector<IntroActivity> introActivityMembersInjector;

    private MembersInjector<MainActivity> mainActivityMembersInjector;

    private ActivityComponentsImpl(ActivityModule activityModule) {
      // Preconditions.checkNotNull throws NullPointerException for a null module before any field
      // of this child is set.
      initialize(Preconditions.checkNotNull(activityModule));
    }

    private void initialize(final ActivityModule activityModule) {

      // The locale factory is given the module together with the outer SharedPreferences provider,
      // so it must be created inside an existing DaggerAppComponents.
      this.provideCurrentLocaleProvider =
          ActivityModule_ProvideCurrentLocaleFactory.create(activityModule, provideSharedPreferencesProvider);

      // IntroActivity combines four app-wide providers with this activity component's own locale
      // provider.
      this.introActivityMembersInjector =
          IntroActivity_MembersInjector.create(
              DaggerAppComponents.this.provideSharedPreferencesProvider,
              DaggerAppComponents.this.providePreferencesProvider,
              DaggerAppComponents.this.provideEventBusProvider,
              DaggerAppComponents.this.provideGsonProvider,
              provideCurrentLocaleProvider);

      // MainActivity needs only app-wide providers, yet it is injected through this child, so
      // callers must first create an ActivityComponents via plus.
      this.mainActivityMembersInjector =
          MainActivity_MembersInjector.create(
              DaggerAppComponents.this.provideAzanManagerProvider,
              DaggerAppComponents.this.provideSharedPreferencesProvider);
    }

    /**
     * Each call goes through the uncached locale provider built in initialize.
     */
    public Locale getLocale() {
      return provideCurrentLocaleProvider.get();
    }

    @Override
    public void inject(IntroActivity introActivity) {
      introActivityMembersInjector.injectMembers(introActivity);
    }

    @Override
    public void inject(MainActivity mainActivity) {
      mainActivityMembersInjector.injectMembers(mainActivity);
    }

    @Override
    public FragmentComponents plus(FragmentModule fragmentModule) {
      // The fragment component is nested inside this activity component, so it reuses the locale
      // provider built for this activity rather than creating another.
      return new FragmentComponentsImpl(fragmentModule);
    }

    private final class FragmentComponentsImpl implements FragmentComponents {
      private MembersInjector<BaseFragment> baseFragmentMembersInjector;

      private MembersInjector<BaseChildFragment> baseChildFragmentMembersInjector;

      private FragmentComponentsImpl(FragmentModule fragmentModule) {
        initialize(Preconditions.checkNotNull(fragmentModule));
      }

      private void initialize(final FragmentModule fragmentModule) {

        // Both fragment injectors mix the outer app-wide providers with
        // ActivityComponentsImpl.this's locale provider. Fragments injected under different
        // activity components therefore share PrayerAlarmsManager and SharedPreferences but not
        // the locale provider.
        this.baseFragmentMembersInjector =
            BaseFragment_MembersInjector.create(
                DaggerAppComponents.this.provideAzanManagerProvider,
                DaggerAppComponents.this.provideSharedPreferencesProvider,
                DaggerAppComponents.this.providePreferencesProvider,
                DaggerAppComponents.this.provideGsonProvider,
                ActivityComponentsImpl.this.provideCurrentLocaleProvider);

        this.baseChildFragmentMembersInjector =
            BaseChildFragment_MembersInjector.create(
                DaggerAppComponents.this.provideEventBusProvider,
                DaggerAppComponents.this.providePreferencesProvider,
                DaggerAppComponents.this.provideSharedPreferencesProvider,
                DaggerAppComponents.this.provideGsonProvider,
                    DaggerAppComponents.this.provideAzanManagerProvider,
                ActivityComponentsImpl.this.provideCurrentLocaleProvider);
      }

      @Override
      public void inject(BaseFragment baseFragment) {
        baseFragmentMembersInjector.injectMembers(baseFragment);
      }

      @Override
      public void inject(BaseChildFragment baseChildFragment) {
        baseChildFragmentMembersInjector.injectMembers(baseChildFragment);
      }
    }
  }

  /**
   * Both fields start null. netModule may be left unset, but appModule may not.
   */
  public static final class Builder {
    private AppModule appModule;

    private NetModule netModule;

    private Builder() {}

    public AppComponents build() {
      // AppModule has no default here, so build() fails with IllegalStateException naming the
      // class. It feeds provideApplicationProvider, on which shared preferences and the
      // application context depend.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (netModule == null) {
        // Falls back to NetModule's no-argument constructor when the caller did not set one.
        this.netModule = new NetModule();
      }
      return new DaggerAppComponents(this);
    }

    public Builder appModule(AppModule appModule) {
      // Rejects null at once with NullPointerException, so build() only has to catch the case
      // where appModule was never set.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder netModule(NetModule netModule) {
      this.netModule = Preconditions.checkNotNull(netModule);
      return this;
    }
  }
}

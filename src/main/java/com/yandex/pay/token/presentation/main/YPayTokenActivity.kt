/*
 * Runs the token payment screen. It builds a scoped DI component from the session key, pay config,
 * hidden config and token data parsed from the launching intent. The component then supplies both
 * view models and the feature navigation graphs. onCreate inflates the layout, registers the
 * insets, network snackbar and NFC controllers as lifecycle observers, and builds a graph whose
 * start depends on whether the user is authorized.
 */
package com.yandex.pay.token.presentation.main

import android.app.Activity
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.yandex.pay.base.architecture.boilerplates.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.base.architecture.dagger.scopedComponent
import com.yandex.pay.base.architecture.dagger.abstrations.IActivityComponentHost
import com.yandex.pay.base.databinding.YpayActivityBinding
import com.yandex.pay.base.presentation.activity.insets.ActivityInsetsController
import com.yandex.pay.base.presentation.activity.insets.InsetsOwner
import com.yandex.pay.base.presentation.activity.localization.LocalizedActivity
import com.yandex.pay.base.presentation.activity.snackbar.NetworkSnackBarController
import com.yandex.pay.base.presentation.activity.snackbar.NetworkSnackBarViewModel
import com.yandex.pay.base.presentation.features.nfc.NfcOwner
import com.yandex.pay.base.presentation.features.nfc.tools.NfcController
import com.yandex.pay.core.navigation.fullscreen.FullscreenNavigatorSettings
import com.yandex.pay.token.R
import com.yandex.pay.token.authFailureIntent
import com.yandex.pay.token.base.converters.toBaseTokenData
import com.yandex.pay.token.di.activity.ActivityComponent
import com.yandex.pay.token.di.sdk.SdkComponentHolder
import com.yandex.pay.token.isInternal
import com.yandex.pay.token.presentation.activity.intentparser.TokenConfigIntentParser
import com.yandex.pay.token.presentation.activity.intentparser.TokenDataIntentParser
import com.yandex.pay.token.presentation.activity.intentparser.TokenSessionKeyParser
import com.yandex.pay.token.presentation.navigation.TokenNavigator

internal class YPayTokenActivity : LocalizedActivity(), InsetsOwner, NfcOwner,
    IActivityComponentHost<ActivityComponent> {

    /**
     * The block reads the parser fields, which are declared further down. It therefore relies on
     * running only after construction finishes; its first use here is in onCreate, through the
     * view model.
     */
    override val component: ActivityComponent by scopedComponent {
        val sdkComponent =
            SdkComponentHolder.getInstance(this)
        sdkComponent.paymentSessionFacade
            .sessionComponent(
                sessionKeyParser.getSessionKey(),
                payConfigParser.getPayConfig(),
                payConfigParser.getHiddenConfig()
            )
            .activityComponentFactory()
            .create(
                baseTokenDataParser.getTokenData().toBaseTokenData()
            )
    }

    private val networkSnackBarViewModel: NetworkSnackBarViewModel by viewModels {
        ViewModelSavedStateFactory(this, intent.extras) {
            component.networkSnackBarViewModelFactory.create()
        }
    }
    /**
     * The intent extras serve as the default saved-state arguments, and the factory lambda gets
     * its view model from the activity component.
     */
    private val viewModel: YPayTokenActivityViewModel by viewModels {
        ViewModelSavedStateFactory(this, intent.extras) {
            component.activityViewModelFactory.create(it)
        }
    }

    private val sessionKeyParser = TokenSessionKeyParser(this)
    private val payConfigParser = TokenConfigIntentParser(this)
    private val baseTokenDataParser = TokenDataIntentParser(this)

    override val nfcController: NfcController = NfcController()
    /**
     * This is lazy because `binding` is lateinit and assigned only in onCreate. Touching it
     * earlier would throw UninitializedPropertyAccessException.
     */
    override val insetsController: ActivityInsetsController by lazy {
        ActivityInsetsController(
            this,
            binding,
            lifecycleScope
        )
    }

    /**
     * This is lazy because `navController` needs the inflated binding and its NavHostFragment.
     */
    private val navigator by lazy { TokenNavigator(FullscreenNavigatorSettings({ this }, navController)) }
    private val networkSnackBarController: NetworkSnackBarController by lazy {
        NetworkSnackBarController(
            this,
            binding,
            networkSnackBarViewModel
        )
    }

    /**
     * Assigned in onCreate before any lazy controller reads it.
     */
    private lateinit var binding: YpayActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = YpayActivityBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // The observers are added after setContentView, so the lazy controllers are first created
        // here with a ready binding.
        lifecycle.addObserver(insetsController)
        lifecycle.addObserver(networkSnackBarController)
        lifecycle.addObserver(nfcController)
        viewModel.updateConfiguration(resources.configuration)
        createGraph()
    }

    private fun createGraph(): NavController {
        val navController = navController
        val navInflater = navController.navInflater
        val root = navInflater.inflate(R.navigation.ypay_token_graph)

        // Each feature graph from the component is added to the root graph before the start
        // destination is chosen.
        for (graph in component.navigation()) {
            root.addDestination(
                graph.value.provideFeaturesGraph(navController)
            )
        }

        if (viewModel.getAuthorized()) {
            root.setStartDestination(R.id.splash_graph)
        } else {
            // finish() does not return early, so an internal caller's activity still gets the
            // graph set below while it is closing.
            if (isInternal) {
                finishWithFailure()
            }
            root.setStartDestination(
                com.yandex.pay.base.R.id.change_authorized_user_graph
            )
        }

        // Assigning the graph makes NavController navigate to the chosen start destination.
        navController.graph = root
        return navController
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // The navigator is handed over on every resume, after the fragments have resumed.
        viewModel.onResume(navigator)
    }

    override fun onPause() {
        super.onPause()
        viewModel.onPause()
    }

    private fun finishWithFailure() {
        // RESULT_FIRST_USER signals a custom outcome, and authFailureIntent carries the failure
        // details back to the caller.
        setResult(Activity.RESULT_FIRST_USER, authFailureIntent)
        finish()
    }

    /**
     * The fragment is looked up on every access. The cast throws if the container does not hold a
     * NavHostFragment.
     */
    private val navController
        get() = (supportFragmentManager.findFragmentById(binding.ypayContainer.id) as NavHostFragment).navController
}

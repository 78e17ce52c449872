/*
 * Assembles a TokenCheckoutInteractor from eight dependencies: coroutine dispatchers, merchant
 * data and origin, token data, use cases for the default card, checkout and the selected billing
 * contact, and a token result repository. The constructor and create only store one provider per
 * dependency, and no value is resolved until get() runs. get() then pulls every provider in a
 * fixed order and forwards the values to newInstance, which calls the interactor constructor
 * directly, so each get() yields a new interactor.
 */
package com.yandex.pay.token.domain.usecases.payment;

import com.yandex.pay.base.api.MerchantData;
import com.yandex.pay.base.api.token.TokenData;
import com.yandex.pay.base.core.usecases.cards.GetCurrentDefaultCardUseCase;
import com.yandex.pay.base.core.usecases.contacts.billing.GetCurrentSelectedBillingContactUseCase;
import com.yandex.pay.base.core.usecases.network.paytoken.CheckoutUseCase;
import com.yandex.pay.core.network.models.session.MerchantOrigin;
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;
import com.yandex.pay.token.domain.repositories.tokenresult.ITokenResultRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenCheckoutInteractor_Factory implements Factory<TokenCheckoutInteractor> {
  private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;

  /**
   * MerchantData and MerchantOrigin are distinct types, so the two merchant providers cannot be
   * swapped without a compile error.
   */
  private final Provider<MerchantData> merchantDataProvider;

  private final Provider<MerchantOrigin> merchantOriginProvider;

  /**
   * TokenData is fetched on each get() call like every other dependency. If its provider returns a
   * different object each time, each interactor sees its own token data.
   */
  private final Provider<TokenData> tokenDataProvider;

  private final Provider<GetCurrentDefaultCardUseCase> getCurrentDefaultCardUseCaseProvider;

  private final Provider<CheckoutUseCase> checkoutUseCaseProvider;

  private final Provider<GetCurrentSelectedBillingContactUseCase> getCurrentSelectedBillingContactUseCaseProvider;

  private final Provider<ITokenResultRepository> resultRepositoryProvider;

  /**
   * The parameter order here matches create and newInstance. Each use-case provider has its own
   * type, so a misplaced argument fails to compile rather than silently wiring the wrong use case.
   */
  public TokenCheckoutInteractor_Factory(
      Provider<CoroutineDispatchers> coroutineDispatchersProvider,
      Provider<MerchantData> merchantDataProvider,
      Provider<MerchantOrigin> merchantOriginProvider, Provider<TokenData> tokenDataProvider,
      Provider<GetCurrentDefaultCardUseCase> getCurrentDefaultCardUseCaseProvider,
      Provider<CheckoutUseCase> checkoutUseCaseProvider,
      Provider<GetCurrentSelectedBillingContactUseCase> getCurrentSelectedBillingContactUseCaseProvider,
      Provider<ITokenResultRepository> resultRepositoryProvider) {
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    this.merchantDataProvider = merchantDataProvider;
    this.merchantOriginProvider = merchantOriginProvider;
    this.tokenDataProvider = tokenDataProvider;
    this.getCurrentDefaultCardUseCaseProvider = getCurrentDefaultCardUseCaseProvider;
    this.checkoutUseCaseProvider = checkoutUseCaseProvider;
    this.getCurrentSelectedBillingContactUseCaseProvider = getCurrentSelectedBillingContactUseCaseProvider;
    this.resultRepositoryProvider = resultRepositoryProvider;
  }

  @Override
  public TokenCheckoutInteractor get() {
    // All eight providers are called left to right on every invocation. A provider that throws
    // aborts construction before the interactor exists, and the providers after it are not called.
    return newInstance(coroutineDispatchersProvider.get(), merchantDataProvider.get(), merchantOriginProvider.get(), tokenDataProvider.get(), getCurrentDefaultCardUseCaseProvider.get(), checkoutUseCaseProvider.get(), getCurrentSelectedBillingContactUseCaseProvider.get(), resultRepositoryProvider.get());
  }

  public static TokenCheckoutInteractor_Factory create(
      Provider<CoroutineDispatchers> coroutineDispatchersProvider,
      Provider<MerchantData> merchantDataProvider,
      Provider<MerchantOrigin> merchantOriginProvider, Provider<TokenData> tokenDataProvider,
      Provider<GetCurrentDefaultCardUseCase> getCurrentDefaultCardUseCaseProvider,
      Provider<CheckoutUseCase> checkoutUseCaseProvider,
      Provider<GetCurrentSelectedBillingContactUseCase> getCurrentSelectedBillingContactUseCaseProvider,
      Provider<ITokenResultRepository> resultRepositoryProvider) {
    return new TokenCheckoutInteractor_Factory(coroutineDispatchersProvider, merchantDataProvider, merchantOriginProvider, tokenDataProvider, getCurrentDefaultCardUseCaseProvider, checkoutUseCaseProvider, getCurrentSelectedBillingContactUseCaseProvider, resultRepositoryProvider);
  }

  /**
   * newInstance lets callers that already hold the eight values build an interactor without any
   * Provider, bypassing the stored providers entirely.
   */
  public static TokenCheckoutInteractor newInstance(
      CoroutineDispatchers coroutineDispatchers, MerchantData merchantData,
      MerchantOrigin merchantOrigin, TokenData tokenData,
      GetCurrentDefaultCardUseCase getCurrentDefaultCardUseCase, CheckoutUseCase checkoutUseCase,
      GetCurrentSelectedBillingContactUseCase getCurrentSelectedBillingContactUseCase,
      ITokenResultRepository resultRepository) {
    return new TokenCheckoutInteractor(coroutineDispatchers, merchantData, merchantOrigin, tokenData, getCurrentDefaultCardUseCase, checkoutUseCase, getCurrentSelectedBillingContactUseCase, resultRepository);
  }
}

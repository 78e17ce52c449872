package org.brirodor.finesNotCommercial.features.roads.domain.interactor

import org.brirodor.finesNotCommercial.features.roads.domain.exception.EmptyChargeListException
import org.brirodor.finesNotCommercial.features.roads.domain.exception.InvalidFioFormatException
import org.brirodor.finesNotCommercial.features.roads.domain.exception.RoadChargeAlreadyPaidException
import org.brirodor.finesNotCommercial.features.roads.domain.model.PaymentMethod
import org.brirodor.finesNotCommercial.features.roads.domain.model.RoadChargeOrder
import org.brirodor.finesNotCommercial.features.roads.domain.repository.RoadChargeRepository
import org.brirodor.finesNotCommercial.features.roads.domain.validator.RoadChargeValidators

/**
 * Interactor for creating a payment order for road charges.
 * 
 * Responsibilities:
 * - Validate chargeIds list is not empty
 * - Validate FIO format
 * - Check that the found charges are payable
 * - Delegate order creation to repository
 */
class CreatePaymentOrderInteractor(
    private val roadChargeRepository: RoadChargeRepository
) {
    
    /**
     * Creates a payment order for the given charge IDs.
     * 
     * @param chargeIds List of road charge identifiers to pay. Must not be empty.
     * @param fio Payer's full name
     * @param paymentMethod Payment method selected by user
     * @return Result containing RoadChargeOrder, or a failure with EmptyChargeListException
     *         if chargeIds list is empty, InvalidFioFormatException if FIO format is invalid,
     *         RoadChargeAlreadyPaidException if any charge is already paid
     */
    suspend operator fun invoke(
        chargeIds: List<Long>,
        paymentMethod: PaymentMethod,
        fio: String
    ): Result<RoadChargeOrder> {
        // Validate chargeIds list is not empty
        if (!RoadChargeValidators.isValidChargeIdsList(chargeIds)) {
            // This check runs before the FIO check and before any charge is loaded, so an empty
            // list is reported even when fio is also invalid.
            return Result.failure(
                EmptyChargeListException()
            )
        }
        
        // Validate FIO format
        if (!RoadChargeValidators.isValidFio(fio)) {
            // The failure carries the rejected fio string, and no charge has been loaded at this
            // point.
            return Result.failure(
                InvalidFioFormatException(fio)
            )
        }
        
        // Load charges; IDs without a charge are skipped
        val charges = chargeIds.mapNotNull { chargeId ->
            roadChargeRepository.getRoadChargeById(chargeId)
        }
        
        // Check if any charge is already paid
        val paidCharges = charges.filter { it.isPaid }
        // Paid charges are checked before payability. A charge that is already paid therefore
        // reports RoadChargeAlreadyPaidException rather than the generic error below. Only the
        // first paid charge's id is reported.
        if (paidCharges.isNotEmpty()) {
            return Result.failure(
                RoadChargeAlreadyPaidException(paidCharges.first().id)
            )
        }
        
        // Check if any charge is not payable
        val nonPayableCharges = charges.filter { !it.canBePaid() }
        // Only charges that were found are checked. IDs with no charge pass both checks and are
        // still sent to createPaymentOrder as part of chargeIds.
        if (nonPayableCharges.isNotEmpty()) {
            return Result.failure(
                IllegalArgumentException(
                    "Charge ${nonPayableCharges.first().id} cannot be paid"
                )
            )
        }
        
        // Delegate order creation to repository
        return roadChargeRepository.createPaymentOrder(
            chargeIds = chargeIds,
            paymentMethod = paymentMethod,
            fio = fio
        )
    }
}

/*
 * Turns a RequestErrorException whose response error is "103" into an InnException that lists
 * which inputs were rejected. Each entry of invalid_arguments is mapped to an
 * InnArgumentsValidationFailedType. A null error, or any other error code, gives null, so callers
 * can fall back to other handling.
 */
package org.brirodor.finesNotCommercial.domain.exception

import org.brirodor.finesNotCommercial.data.network.RequestErrorException

class InnArgumentsValidationFailed(val types: List<InnArgumentsValidationFailedType>) : InnException("Arguments validation faild") {
    companion object {
        fun get(error: RequestErrorException?): InnArgumentsValidationFailed? {
            if (error == null) return null
            return when (error.response.error) {
                "103" -> InnArgumentsValidationFailed(getFieldsType(error.response.invalid_arguments))
                else -> null
            }
        }

        /**
         * Unknown entries are dropped and duplicates are kept, and null input gives an empty list.
         * For example, ["reqs inn", "x"] gives [INN].
         */
        private fun getFieldsType(input: List<String>?): List<InnArgumentsValidationFailedType> {
            return mutableListOf<InnArgumentsValidationFailedType>()
                    .apply {
                        input?.forEach { value ->
                            when (value) {
                                "reqs passport" -> add(InnArgumentsValidationFailedType.PASSPORT)
                                "reqs inn" -> add(InnArgumentsValidationFailedType.INN)
                                "reqs birthdate" -> add(InnArgumentsValidationFailedType.BIRTHDATE)
                            }
                        }
                    }
        }
    }
}

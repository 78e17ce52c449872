package ru.shtrafy_gibdd.osago.model

/** The car an OSAGO report belongs to ([AutoWithOsagoData.auto]); no caller reads a member of it yet. */
class AutoInfo

/*
 * Stores ServicedRegion values under String keys with plain HashMap behaviour, because each
 * overridden member only forwards to the superclass.
 */
package org.brirodor.finesNotCommercial.data.network.model

class ServicedRegionMap : HashMap<String, ServicedRegion>() {
    override fun containsKey(key: String): Boolean {
        return super.containsKey(key)
    }

    override fun containsValue(value: ServicedRegion): Boolean {
        return super.containsValue(value)
    }

    override fun get(key: String): ServicedRegion? {
        return super.get(key)
    }

    /**
     * Returns defaultValue only when key has no entry; an existing entry is always returned.
     */
    override fun getOrDefault(key: String, defaultValue: ServicedRegion): ServicedRegion {
        return super.getOrDefault(key, defaultValue)
    }

    override fun remove(key: String): ServicedRegion? {
        return super.remove(key)
    }

    /**
     * Removes the entry only if key currently maps to a value equal to the given one, and reports
     * whether it did.
     */
    override fun remove(key: String, value: ServicedRegion): Boolean {
        return super.remove(key, value)
    }

    override val entries: MutableSet<MutableMap.MutableEntry<String, ServicedRegion>>
        get() = super.entries
    override val keys: MutableSet<String>
        get() = super.keys
    override val size: Int
        get() = super.size
    override val values: MutableCollection<ServicedRegion>
        get() = super.values
}

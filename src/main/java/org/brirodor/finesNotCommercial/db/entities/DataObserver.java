package org.brirodor.finesNotCommercial.db.entities;

/**
 * Интерфейс для наблюдения за обновлениями данных
 */
public interface DataObserver {
    /**
     * Called after stored data changes, and once when the observer is registered.
     */
    public void dataChange();
}

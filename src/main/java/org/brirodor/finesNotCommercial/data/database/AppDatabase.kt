package org.brirodor.finesNotCommercial.data.database

import com.reactiveandroid.annotation.Database

/** The app's SQLite database of the ReActiveAndroid entities (`@Table(database = AppDatabase::class)`). */
@Database(name = "AppDatabase", version = 1)
class AppDatabase

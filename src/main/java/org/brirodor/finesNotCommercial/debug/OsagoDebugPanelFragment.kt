/*
 * Hosts a debug dialog whose Compose panel schedules and clears test OSAGO notifications and lists
 * the alarms that are currently scheduled. initView mounts OsagoDebugPanel, which stacks an action
 * card above a list card. The test action reads a virtual "now" from TimeAccelerationHelper and
 * sets a policy end 60 seconds later. It then starts a background write of a matching test policy
 * row and schedules the push through LocalNotificationsReceiver. The clear action undoes both for
 * every plate in TEST_CARS. The list card loads AlarmVisualizationManager's alarms once on entry
 * and again only when its refresh button is pressed.
 */
package org.brirodor.finesNotCommercial.debug

import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.brirodor.finesNotCommercial.data.database.entities.AppDatabaseV3
import org.brirodor.finesNotCommercial.data.database.entities.OsagoDataEntityV3
import org.brirodor.finesNotCommercial.databinding.FragmentOsagoDebugPanelBinding
import org.brirodor.finesNotCommercial.receiver.LocalNotificationsReceiver
import org.brirodor.finesNotCommercial.ui.base.BaseDialogFragment

/**
 * Dialog fragment whose binding supplies a composeView; all visible UI is Compose, and the
 * fragment itself holds no UI state.
 */
class OsagoDebugPanelFragment : BaseDialogFragment<FragmentOsagoDebugPanelBinding>() {

    companion object {
        private const val TAG = "OSAGO_DEBUG_PANEL"
        /**
         * Test plate numbers; only the first is scheduled by testOsagoNotifications, but
         * clearAllOsagoAlarms and clearTestOsagoFromDatabase walk all of them, so any plate added
         * here is also cleaned up.
         */
        private val TEST_CARS = listOf("ТЕСТ001", "ТЕСТ002", "ТЕСТ003")
    }

    /**
     * Each constant carries a seconds value and a description; the description is what the success
     * toast shows after scheduling.
     */
    private enum class TestSpeed(val seconds: Long, val description: String) {
        INSTANT(10, "каждые 10 секунд")
    }

    /**
     * Compose content is set once here; later changes on screen come from state remembered inside
     * the composables, not from fragment fields.
     */
    override fun initView() {
        binding.composeView.setContent {
            OsagoDebugPanel()
        }
    }

    @Composable
    fun OsagoDebugPanel() {
        // Remembered so the scroll position survives recomposition; verticalScroll keeps both
        // cards reachable when the alarm list grows taller than the dialog.
        val scrollState = rememberScrollState()

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 16.dp, top = 52.dp, end = 16.dp, bottom = 16.dp)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "OSAGO DEBUG PANEL",
                style = MaterialTheme.typography.h5,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(bottom = 16.dp)
            )

            // Cards are drawn in a fixed order, with the actions above the scheduled-alarm list.
            RealTimePushTestCard()
            Spacer(modifier = Modifier.height(16.dp))
            ScheduledPushesCard()
        }
    }

    @Composable
    fun RealTimePushTestCard() {
        Card(
            modifier = Modifier.fillMaxWidth(),
            elevation = 4.dp
        ) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "Тестирование пушей",
                    style = MaterialTheme.typography.h6,
                    fontWeight = FontWeight.Bold
                )

                Spacer(modifier = Modifier.height(12.dp))

                // Schedules a single test push for the first test plate; the list card below does
                // not reload on its own, so the new alarm appears only after its refresh button is
                // pressed.
                Button(
                    onClick = {
                        testOsagoNotifications(TestSpeed.INSTANT)
                    },
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color(0xFF4CAF50)
                    )
                ) {
                }

                Spacer(modifier = Modifier.height(12.dp))

                // Clears notifications, debug data and test rows for every test plate; like the
                // button above, it does not reload the list card.
                Button(
                    onClick = {
                        clearAllOsagoAlarms()
                    },
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color.Red
                    )
                ) {
                }

            }
        }
    }

    /**
     * Stateless header: the caller owns the expanded flag and changes it only through onToggle.
     * The title colour is chosen by whether the title contains the test-group word, so the test
     * group and the real group get different colours.
     */
    @Composable
    fun PushGroupHeader(
        title: String,
        count: Int,
        expanded: Boolean,
        onToggle: () -> Unit
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onToggle() }
                .padding(vertical = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The arrow glyph and the right-hand caption both follow expanded, so they always
                // change together.
                Text(
                    text = if (expanded) "▼" else "▶",
                    style = MaterialTheme.typography.body2,
                    color = Color.Gray
                )

                Text(
                    text = "$title ($count)",
                    style = MaterialTheme.typography.body2,
                    color = if (title.contains("Тестовые")) Color(0xFF2196F3) else Color(0xFF4CAF50),
                    fontWeight = FontWeight.Bold
                )
            }

            Text(
                text = if (expanded) "Свернуть" else "Развернуть",
                style = MaterialTheme.typography.caption,
                color = Color.Gray
            )
        }

        // The divider is drawn after the Row, so it lands in the caller's column beneath the
        // header rather than inside the row.
        Divider(
            modifier = Modifier.padding(vertical = 4.dp),
            thickness = 0.5.dp,
            color = Color.Gray.copy(alpha = 0.3f)
        )
    }

    @Composable
    fun ScheduledPushCard(
        push: AlarmVisualizationManager.AlarmInfo,
        alarmManager: AlarmVisualizationManager
    ) {
        // when used as a value must cover every PolicyStatus, so adding a status to that type
        // forces a colour to be chosen here before the code compiles.
        val statusColor = when (push.policyStatus) {
            AlarmVisualizationManager.AlarmInfo.PolicyStatus.ACTIVE -> Color(0xFF4CAF50)
            AlarmVisualizationManager.AlarmInfo.PolicyStatus.EXPIRING -> Color(0xFFFF9800)
            AlarmVisualizationManager.AlarmInfo.PolicyStatus.EXPIRED -> Color(0xFFFF5722)
        }

        Card(
            modifier = Modifier.fillMaxWidth(),
            backgroundColor = Color.White,
            elevation = 2.dp
        ) {
            // The colour is computed here and passed down, so the content composable does not have
            // to look at policyStatus again.
            ScheduledPushCardContent(push, statusColor, alarmManager)
        }
    }

    @Composable
    private fun ScheduledPushCardContent(
        push: AlarmVisualizationManager.AlarmInfo,
        statusColor: Color,
        alarmManager: AlarmVisualizationManager
    ) {
    }

    @Composable
    private fun ScheduledPushesCard() {
        // Remembered so one manager, built from the fragment's context, serves both the initial
        // load and the refresh button for as long as the card stays composed.
        val alarmManager = remember { AlarmVisualizationManager(requireContext()) }
        // The list starts empty while isLoading starts true, so the first frame shows the loading
        // text rather than the "no pushes" message.
        val allScheduledPushes = remember { mutableStateOf<List<AlarmVisualizationManager.AlarmInfo>>(emptyList()) }
        val isLoading = remember { mutableStateOf(true) }


        // Both groups start expanded; the flags survive recomposition but reset when the card
        // leaves composition.
        val isTestGroupExpanded = remember { mutableStateOf(true) }
        val isRealGroupExpanded = remember { mutableStateOf(true) }

        // With the key Unit the effect runs once when the card enters composition, not on each
        // recomposition; after that the list changes only through the refresh button.
        LaunchedEffect(Unit) {
            allScheduledPushes.value = alarmManager.getAllActiveOsagoAlarms()
            isLoading.value = false
        }

        Card(
            modifier = Modifier.fillMaxWidth(),
            elevation = 4.dp
        ) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "Запланированные OSAGO пуши",
                    style = MaterialTheme.typography.h6,
                    fontWeight = FontWeight.Bold
                )

                Spacer(modifier = Modifier.height(8.dp))

                // isLoading is only ever cleared, never set back, so later refreshes keep showing
                // the old list until the new one replaces it.
                if (isLoading.value) {
                    Text(
                        text = "Загрузка пушей...",
                        style = MaterialTheme.typography.body2,
                        color = Color.Gray
                    )
                } else {
                    if (allScheduledPushes.value.isNotEmpty()) {
                        // The list is split by isTestMode, and each group is sorted by scheduledTime
                        // ascending, so the earliest alarm is drawn first.
                        val testPushes = allScheduledPushes.value
                            .filter { it.isTestMode }
                            .sortedBy { it.scheduledTime }
                        val realPushes = allScheduledPushes.value
                            .filter { !it.isTestMode }
                            .sortedBy { it.scheduledTime }

                        // A group gets a header only when it has entries, and the count shown is
                        // that group's size; for example, two test alarms and no real ones give a
                        // single header with count 2.
                        if (testPushes.isNotEmpty()) {
                            PushGroupHeader(
                                title = "Тестовые пуши",
                                count = testPushes.size,
                                expanded = isTestGroupExpanded.value,
                                onToggle = { isTestGroupExpanded.value = !isTestGroupExpanded.value }
                            )

                            // When a group is collapsed only its header remains; the pushes stay
                            // in memory and come back on the next toggle.
                            if (isTestGroupExpanded.value) {
                                testPushes.forEach { push ->
                                    ScheduledPushCard(push, alarmManager)
                                    Spacer(modifier = Modifier.height(8.dp))
                                }
                            }

                            // This extra spacer is added only after the test group, separating it
                            // from the real group below.
                            Spacer(modifier = Modifier.height(8.dp))
                        }

                        if (realPushes.isNotEmpty()) {
                            PushGroupHeader(
                                title = "Реальные пуши",
                                count = realPushes.size,
                                expanded = isRealGroupExpanded.value,
                                onToggle = { isRealGroupExpanded.value = !isRealGroupExpanded.value }
                            )

                            if (isRealGroupExpanded.value) {
                                realPushes.forEach { push ->
                                    ScheduledPushCard(push, alarmManager)
                                    Spacer(modifier = Modifier.height(8.dp))
                                }
                            }
                        }

                        if (testPushes.isEmpty() && realPushes.isEmpty()) {
                            Text(
                                text = "Нет запланированных OSAGO пушей",
                                style = MaterialTheme.typography.body2,
                                color = Color.Gray
                            )
                        }
                    } else {
                        Text(
                            text = "Нет запланированных OSAGO пушей",
                            style = MaterialTheme.typography.body2,
                            color = Color.Gray
                        )
                    }

                    Spacer(modifier = Modifier.height(12.dp))

                    // The refresh call runs directly in the click handler and replaces the whole
                    // list; the recomputed groups and counts follow on the next recomposition.
                    Button(
                        onClick = {
                            allScheduledPushes.value = alarmManager.getAllActiveOsagoAlarms()
                        },
                        modifier = Modifier.fillMaxWidth(),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = Color(0xFF2196F3)
                        )
                    ) {
                    }

                }
            }
        }
    }

    private fun testOsagoNotifications(speed: TestSpeed) {
        try {
            // Always the first plate, so repeated presses reuse the same plate, and therefore the
            // same ids in the saved row.
            val testCarNumber = TEST_CARS.first()

            // The expiry is anchored to the helper's virtual clock, while the saved row's creation
            // timestamp uses the real OffsetDateTime.now().
            val timeHelper = TimeAccelerationHelper(requireContext())
            val virtualNow = timeHelper.getCurrentVirtualTime()

            // The speed's interval is read but the policy always expires 60 seconds from now
            val intervalSeconds = speed.seconds
            val secondsUntilExpiry = 60L
            // For example, a virtual now of 12:00:00 gives a policy end of 12:01:00 with the same
            // offset.
            val policyEndDate = virtualNow.plusSeconds(secondsUntilExpiry)

            Log.d(TAG, "Creating test OSAGO push:")
            Log.d(TAG, "   - Test car: $testCarNumber")
            Log.d(TAG, "   - Current virtual time: $virtualNow")
            Log.d(TAG, "   - Policy expiry date: $policyEndDate")
            Log.d(TAG, "   - Seconds until expiry: $secondsUntilExpiry")
            Log.d(TAG, "   - In test mode this represents: ${secondsUntilExpiry} days")


            // The save only launches a background coroutine and returns at once, so initOsagoPush
            // below can run before the row is written.
            saveTestOsagoToDatabase(testCarNumber, policyEndDate)

            // Scheduling uses the same policyEndDate that was handed to the database save, so the
            // row and the push agree on the end time.
            LocalNotificationsReceiver.initOsagoPush(
                testCarNumber,
                8,
                policyEndDate,
                true
            )

            showToast("Запланированы тестовые уведомления для $testCarNumber\nИнтервал: ${speed.description}")

        } catch (e: Exception) {
            Log.e(TAG, "Error in testing", e)
            showToast("Ошибка: ${e.message}")
        }
    }

    private fun saveTestOsagoToDatabase(carNumber: String, expiryDate: OffsetDateTime) {
        // The coroutine runs on the IO dispatcher in GlobalScope, so it is not tied to the
        // fragment's lifecycle and continues after the dialog closes.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val database = AppDatabaseV3.getDatabase(requireContext())
                val osagoDao = database.osagoDaoV3()

                // ISO_LOCAL_DATE_TIME writes only the local date and time, so the offset of
                // expiryDate is dropped from the stored string; the creation timestamp is
                // formatted the same way.
                val timestampFormatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME
                val expiryDateString = expiryDate.format(timestampFormatter)

                // Arguments are positional, so their order must match OsagoDataEntityV3's
                // constructor. The plate supplies the license field, the suffix of two ids and the
                // car title. Its hashCode supplies a repeatable auto id: the same plate always
                // yields the same number.
                val testOsagoEntity = OsagoDataEntityV3(
                    "TEST",
                    "test_$carNumber",
                    null,
                    "TEST_OSAGO",
                    "test_osago_$carNumber",
                    null,
                    "ТСТ",
                    "0000000001",
                    OffsetDateTime.now().format(timestampFormatter),
                    "Тестовая страховая компания",
                    expiryDateString,
                    60,
                    "SUCCESS",
                    carNumber.hashCode().toLong(),
                    carNumber,
                    "Тестовое авто $carNumber",
                    "ACTIVE",
                    "NOT_EXPIRED"
                )

                osagoDao.insertOsagoData(testOsagoEntity)

                Log.d(TAG, "Test OSAGO data saved to database:")
                Log.d(TAG, "   - Car number: $carNumber")
                Log.d(TAG, "   - End date: $expiryDateString")
                Log.d(TAG, "   - Auto ID: ${testOsagoEntity.autoId}")

            } catch (e: Exception) {
                Log.e(TAG, "Error saving test OSAGO to database", e)
            }
        }
    }

    /**
     * Deletes by license for each test plate inside one try, so an exception on one plate skips
     * the plates after it; the error is only logged.
     */
    private fun clearTestOsagoFromDatabase() {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val database = AppDatabaseV3.getDatabase(requireContext())
                val osagoDao = database.osagoDaoV3()

                TEST_CARS.forEach { carNumber ->
                    osagoDao.deleteOsagoDataByLicense(carNumber)
                    Log.d(TAG, "Deleted test OSAGO data for: $carNumber")
                }

            } catch (e: Exception) {
                Log.e(TAG, "Error clearing test OSAGO from database", e)
            }
        }
    }

    /**
     * Notification cleanup for each plate and the receiver's debug-data reset run synchronously.
     * The database deletion is only launched, so the toast can appear before the rows are gone.
     */
    private fun clearAllOsagoAlarms() {
        TEST_CARS.forEach { carNumber ->
            LocalNotificationsReceiver.cleanupOsagoNotifications(carNumber)
        }

        LocalNotificationsReceiver.clearAllOsagoDebugData()

        clearTestOsagoFromDatabase()

        showToast("Очищены все OSAGO алармы и данные")
    }

    /**
     * Uses requireContext, which throws if the fragment is not attached; each message also goes to
     * logcat under TAG, so toast text can be traced there.
     */
    private fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
        Log.d(TAG, message)
    }
}

/*
 * Exports admin organizations and their users with getAdminOrganizationInfos, wipes the databases,
 * and imports the exported value back. The test adds one organization and one user first. The
 * import runs twice, so the single() read and the one-element user list afterwards check that a
 * repeated import leaves one organization and one user, not copies.
 */
package lt.evtaro.datalib.usecases.concrete

import androidx.core.os.bundleOf
import lt.evtaro.commons.TestApplication
import lt.evtaro.datalib.awaitData
import lt.evtaro.datalib.clearDatabases
import lt.evtaro.datalib.io
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class AdminOrganizationListUseCaseTest {
    @Before
    fun setUp() = clearDatabases()

    @Test
    fun organizationsAndUsersAreExportedAndImportedFromTheFile() {
        io { AdminOrganizationListUseCase.addAdminOrganization("Shop", "https://shop.example/WS", 0) }
        io { AdminUserListUseCase.addAdminUser("Shop", "anna", "secret", "manager") }
        assertTrue(io { AdminUserListUseCase.isExistingAdminUser("Shop", "anna") })
        val file = io { AdminOrganizationListUseCase.getAdminOrganizationInfos() }

        // The wipe comes after the export, so every row found later can only have come from the
        // exported value.
        clearDatabases()
        assertFalse(io { AdminOrganizationListUseCase.isExistingOrganization("Shop") })
        // The first import restores the organization and its user from the exported value alone.
        io { AdminOrganizationListUseCase.addAminOrganizationInfosFromFile(file) }
        io { AdminOrganizationListUseCase.addAminOrganizationInfosFromFile(file) }

        val organization = AdminOrganizationListUseCase().awaitData { it.isNotEmpty() }.single()
        assertEquals("https://shop.example/WS", organization.url)
        // Users are read per organization through the organization_name argument. The name and
        // note pairs are compared with the user added before the export.
        val users = AdminUserListUseCase().awaitData(bundleOf("organization_name" to "Shop")) { it.isNotEmpty() }
        assertEquals(listOf("anna" to "manager"), users.map { it.name to it.note })
    }
}

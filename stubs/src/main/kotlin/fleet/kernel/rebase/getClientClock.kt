// Stand-in for the kernel's rebase support: the client's clock in a database.
package fleet.kernel.rebase

import fleet.kernel.DB
import fleet.kernel.VectorClock

fun getClientClock(db: DB): VectorClock? = db.clock

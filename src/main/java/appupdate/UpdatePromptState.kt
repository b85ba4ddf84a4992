package appupdate

import app.update.UpdatePromptConfig

/** One update check: type 0 is a forced update (always prompted), any other is capped by maxTimesShow. */
class UpdatePromptState(val type: Int, val onResult: (Boolean) -> Unit, val config: UpdatePromptConfig)

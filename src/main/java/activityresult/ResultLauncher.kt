package activityresult

typealias ResultLauncher<I> = androidx.activity.result.ActivityResultLauncher<I>

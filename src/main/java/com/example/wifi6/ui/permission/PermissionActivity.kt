package com.example.wifi6.ui.permission

import android.view.LayoutInflater
import app.ui.BaseActivity
import com.example.wifi6.R
import databinding.OkCancelBinding
import R.DispatchLambda

/** Permission step before home: Continue goes on to home (DispatchLambda kind 16), Cancel closes. */
class PermissionActivity : BaseActivity<OkCancelBinding>() {
    override fun inflateBinding(inflater: LayoutInflater) =
        OkCancelBinding(inflater.inflate(R.layout.activity_permission, null, false))

    override fun setupListeners() {
        binding.btOk.setOnClickListener(DispatchLambda(this, 16)::onClick)
        binding.btCancel.setOnClickListener { finish() }
    }

    override fun setupViews() = Unit
}

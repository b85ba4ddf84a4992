package compat

typealias CompatActivity = androidx.appcompat.app.AppCompatActivity

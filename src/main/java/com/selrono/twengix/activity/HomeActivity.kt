/*
 * Home screen with four tabs. The TextViews in tabs match the fragments in fragments by index.
 * onCreate adds all four fragments to one container in a single transaction, and showTab commits
 * it after showing the first, so the others start hidden instead of being replaced. Each later tab
 * click starts a new transaction, and hidden fragments keep their state.
 */
package com.selrono.twengix.activity

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.selrono.twengix.R
import com.selrono.twengix.fragment.ActivityFragment
import com.selrono.twengix.fragment.MessageFragment
import com.selrono.twengix.fragment.MineFragment
import com.selrono.twengix.fragment.SquareFragment
import kotlinx.android.synthetic.main.activity_home.*

/**
 * Four tabs, one fragment each; the chosen tab's fragment is shown and the others hidden.
 */
class HomeActivity : BaseActivity() {

    val fragments = arrayOf<Fragment>(SquareFragment(), ActivityFragment(), MessageFragment(), MineFragment())
    var tabs: Array<TextView> = arrayOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        tabs = arrayOf(tv_square, tv_activity, tv_message, tv_mine)
        val transaction = supportFragmentManager.beginTransaction()
        for (fragment in fragments) {
            transaction.add(R.id.fl_container, fragment)
        }
        showTab(0, transaction)
        for (i in tabs.indices) {
            tabs[i].setOnClickListener { showTab(i, supportFragmentManager.beginTransaction()) }
        }
    }

    fun showTab(index: Int, transaction: FragmentTransaction) {
        for (i in fragments.indices) {
            if (i == index) transaction.show(fragments[i]) else transaction.hide(fragments[i])
            tabs[i].isSelected = i == index
        }
        // commit runs later on the main thread, which is why the tests call
        // executePendingTransactions before reading the shown fragment.
        transaction.commit()
    }
}

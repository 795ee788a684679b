/*
 * Lists the user's saved addresses, lets the user filter them by typing, and hands the tapped
 * address back to the caller. The presenter fetches the addresses and calls setAddressList, which
 * keeps the full list and builds an adapter that drops entries with the same latitude and
 * longitude. Pull-to-refresh repeats the fetch. Search text from the custom edit text, set up with
 * setThreshold(500), goes through the adapter's filter, and empty text rebuilds the adapter from
 * the kept list. Tapping a row returns that address as a RESULT_OK result and finishes the
 * activity.
 */
package com.calmevex.redsavina.view.address

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.calmevex.common.model.AddressData
import com.calmevex.common.presenter.address.AddressPresenter
import com.calmevex.common.presenter.address.AddressPresenterImp
import com.calmevex.common.service.rx.DisposableManager
import com.calmevex.common.util.Utils
import com.calmevex.common.view.address.AddressView
import com.calmevex.redsavina.R
import com.calmevex.redsavina.custom.FRThresholdEditText
import com.calmevex.redsavina.custom.FRThresholdTextChanged
import com.calmevex.redsavina.custom.toolbar.CustomDefaultToolbar
import com.calmevex.redsavina.view.base.BaseActivity
import com.calmevex.redsavina.view.location.EnterLocationActivity

class ShippingAddressActivity :
    BaseActivity<AddressPresenter>(),
    AddressView,
    SwipeRefreshLayout.OnRefreshListener,
    ShippingAddressAdapter.onAddressClickListener {

    private val refresh by lazy { findViewById<SwipeRefreshLayout>(R.id.refresh) }
    private val toolbar by lazy { findViewById<CustomDefaultToolbar>(R.id.toolbar) }
    private val crAddress by lazy { findViewById<RecyclerView>(R.id.crAddress) }
    private val edtSearch by lazy { findViewById<FRThresholdEditText>(R.id.edtSearch) }
    private val btnClear by lazy { findViewById<View>(R.id.btnClear) }

    override fun onGetLayout(): Int = R.layout.activity_shipping_address

    override fun init() {
        // The presenter has to be assigned before the onRefresh call below, because presenter is
        // lateinit and onRefresh uses it.
        presenter = AddressPresenterImp(this)

        refresh?.setOnRefreshListener(this)
        refresh?.isRefreshing = true

        toolbar?.setOnBackListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                onBackPressed()
            }

        })

        // Initial load; the spinner turned on above stays on until setAddressList receives the
        // list.
        onRefresh()

        crAddress.layoutManager =
            LinearLayoutManager(this)

        edtSearch
            .setThreshold(500)
        edtSearch
            .setOnThresholdTextChanged(object : FRThresholdTextChanged{
                override fun onThresholdTextChanged(text: Editable) {
                    DisposableManager.dispose()
                    try {
                        val textInfo = text.toString()

                        if(textInfo.isNotEmpty()){
                            btnClear.visibility = View.VISIBLE
                            // The adapter is lateinit, so text typed before setAddressList has
                            // assigned it throws here, and the catch below only prints the stack
                            // trace.
                            adapter.filter.filter(textInfo)
                        }else{
                            btnClear.visibility = View.INVISIBLE
                            // Empty search text restores the unfiltered list by building a new
                            // adapter, with the same latitude and longitude dedup that
                            // setAddressList uses.
                            if(addressList != null) {
                                adapter = ShippingAddressAdapter(
                                    this@ShippingAddressActivity,
                                    addressList?.distinctBy { Pair(it.lat, it.lng) },
                                    this@ShippingAddressActivity
                                )
                                crAddress.adapter = adapter
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })

        btnClear
            .setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    // The empty text is handled by the threshold listener's empty-text branch,
                    // which hides this button and rebuilds the full list.
                    edtSearch.setText("")
                }
            })
    }

    lateinit var presenter: AddressPresenter

    override fun onRefresh() {
        presenter.getUserAddress()
    }

    lateinit var adapter : ShippingAddressAdapter
    /**
     * Holds the raw list from the last presenter callback, before dedup, so that clearing the
     * search can rebuild the adapter from it.
     */
    private var addressList :ArrayList<AddressData>? = null
    override fun setAddressList(addressList: ArrayList<AddressData>?) {
        this.addressList = addressList

        if(addressList != null && addressList.size > 0){
            // distinctBy keeps the first entry of each key. For example, two addresses that both
            // sit at the same lat and lng collapse to whichever comes first in the list.
            adapter = ShippingAddressAdapter(this, addressList.distinctBy { Pair(it.lat, it.lng) }, this)
            crAddress.adapter = adapter

            refresh?.isRefreshing = false
        }else{
            // A null or empty list shows a warning and stops the refresh spinner.
            refresh?.isRefreshing = false
            Utils.showWarningDialog(this, getString(R.string.shopping_cart_exception_title), getString(
                R.string.generic_msg))
        }
    }

    override fun onClick(data: AddressData?) {
        // AddressActivity is only the target named in the result intent; setResult starts nothing,
        // and the intent goes back to the activity that started this one for a result.
        val output = Intent(this, AddressActivity::class.java)
        output.putExtra(EnterLocationActivity.ADDRESS_BOOK_SELECTED_DATA, data)
        setResult(Activity.RESULT_OK, output)
        finish()
    }
}

/*
 * Shows a list of Team objects as focusable grid cells, with one layout for real teams and another
 * for the placeholder entry whose id equals Constants.EMPTY_VOTE. getItemViewType picks the layout
 * in onCreateViewHolder and decides the cast in onBindViewHolder, so the two always agree for a
 * given position. Both holders share the drawables and colors loaded once in the adapter. On focus
 * a cell turns green with white text, grows to 1.2 times its size and rises. A click sends the
 * cell's position and its tag (the team name) to the listener given to the constructor.
 */
package br.com.quasara.android.subscriber_club_lib.core.presentation.tv

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import br.com.quasara.android.subscriber_club_lib.R
import br.com.quasara.android.subscriber_club_lib.core.domain.model.Team
import br.com.quasara.android.subscriber_club_lib.core.utils.Constants
import br.com.quasara.android.subscriber_club_lib.core.utils.extensions.inflate
import br.com.quasara.android.subscriber_club_lib.core.utils.extensions.loadUrl

/**
 * The list is kept as passed in, and each adapter position indexes it directly.
 */
class TeamVerticlGridViewAdapter(
    private val mTeamList: List<Team>,
    private val context: Context,
    private val mOnTeamListItemClickListener: TeamListItemClickListener
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * clickedItemIndex is the holder's adapter position, and clickedTeamName is the text of the
     * view's tag, which is the placeholder's nome on the empty cell.
     */
    interface TeamListItemClickListener {
        fun onTeamListItemClick(clickedItemIndex: Int, clickedTeamName: String)
    }

    /**
     * Loaded once per adapter, so every holder sets the same Drawable instance as its background.
     */
    private val greenBackground = ContextCompat.getDrawable(context, R.drawable.card_backgorund_all_corner_rounded_green)
    private val grayBackground = ContextCompat.getDrawable(context, R.drawable.card_backgorund_all_corner_rounded_lightgray)
    /**
     * Resolved once here, so focus changes do no resource lookups.
     */
    private val fontWhite = ContextCompat.getColor(context, R.color.color_white)
    private val fontGray = ContextCompat.getColor(context, R.color.color_gray_75)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val holder: RecyclerView.ViewHolder

        // Any view type other than TYPE_TEAM gets the empty-team layout.
        if (viewType == Constants.TYPE_TEAM){
            holder = TeamViewHolder(parent.inflate(R.layout.vgv_team_list_row_tv, false))
        }else{
            holder = EmptyTeamViewHolder(parent.inflate(R.layout.vgv_empty_team_row_tv, false))
        }
        return holder
    }

    override fun getItemCount(): Int = mTeamList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is worked out again from the same list entry, so the cast matches the holder
        // created for that type.
        if(getItemViewType(position) == Constants.TYPE_TEAM){
            (holder as TeamViewHolder).bind(mTeamList[position])
        }else{
            (holder as EmptyTeamViewHolder).bind(mTeamList[position])
        }
    }

    // Id 999999 marks the placeholder "empty team" entry
    override fun getItemViewType(position: Int) = if (mTeamList[position].id == Constants.EMPTY_VOTE) Constants.TYPE_EMPTY_TEAM else Constants.TYPE_TEAM

    inner class TeamViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener, View.OnFocusChangeListener {

        private val teamName : TextView = itemView.findViewById(R.id.tv_team_name)
        private val teamBadge : ImageView = itemView.findViewById(R.id.iv_team_badge)

        /**
         * Listeners and tag are set again on every bind because recycled views may have held
         * another team.
         */
        fun bind(team: Team) {
            teamName.text = team.nome
            teamBadge.loadUrl(team.escudoGrande)
            itemView.findViewById<ImageView>(R.id.iv_team_badge).contentDescription = team.nome
            itemView.setOnClickListener(this)
            // onClick reads the name back from this tag instead of from the Team.
            itemView.tag = team.nome
            itemView.onFocusChangeListener = this
            // Each bind resets the cell to a flat color, and the focus listener later replaces it
            // with the rounded drawables.
            itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.card_bottom_background))
        }

        /**
         * Going from unfocused to focused animates scale 1.0 to 1.2 over 200 ms, raises elevation
         * from 0 to 15 and hides the underline view. Losing focus reverses each of these steps.
         */
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            if (hasFocus) {
                v?.findViewById<TextView>(R.id.tv_team_name)?.setTextColor(fontWhite)
                v?.background = greenBackground
                v?.animate()?.scaleX(1.2f)?.scaleY(1.2f)?.setDuration(200)?.start()
                v?.elevation = 15F
                v?.findViewById<View>(R.id.cv_team_line)?.visibility = View.INVISIBLE
            } else {
                v?.findViewById<TextView>(R.id.tv_team_name)?.setTextColor(fontGray)
                v?.background = grayBackground
                v?.animate()?.scaleX(1.0f)?.scaleY(1.0f)?.setDuration(200)?.start()
                v?.elevation = 0F
                v?.findViewById<View>(R.id.cv_team_line)?.visibility = View.VISIBLE
            }
        }

        override fun onClick(v: View?) {
            // If v is null, the tag part becomes the string "null" through Kotlin's nullable
            // toString.
            this@TeamVerticlGridViewAdapter.mOnTeamListItemClickListener.onTeamListItemClick(adapterPosition, v?.tag.toString())
        }
    }

    /**
     * Sets no text or image, so the cell shows only what its layout already has. Focus and click
     * behave as in TeamViewHolder, but use the empty layout's view ids.
     */
    inner class EmptyTeamViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener, View.OnFocusChangeListener {

        fun bind(team: Team) {
            itemView.setOnClickListener(this)
            itemView.tag = team.nome
            itemView.onFocusChangeListener = this
            itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.card_bottom_background))
        }

        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            if (hasFocus) {
                v?.findViewById<TextView>(R.id.tv_empty_team_name)?.setTextColor(fontWhite)
                v?.background = greenBackground
                v?.animate()?.scaleX(1.2f)?.scaleY(1.2f)?.setDuration(200)?.start()
                v?.elevation = 15F
                v?.findViewById<View>(R.id.cv_empty_team_line)?.visibility = View.INVISIBLE
            } else {
                v?.findViewById<TextView>(R.id.tv_empty_team_name)?.setTextColor(fontGray)
                v?.background = grayBackground
                v?.animate()?.scaleX(1.0f)?.scaleY(1.0f)?.setDuration(200)?.start()
                v?.elevation = 0F
                v?.findViewById<View>(R.id.cv_empty_team_line)?.visibility = View.VISIBLE
            }
        }

        override fun onClick(v: View?) {
            this@TeamVerticlGridViewAdapter.mOnTeamListItemClickListener.onTeamListItemClick(adapterPosition, v?.tag.toString())
        }
    }

}
